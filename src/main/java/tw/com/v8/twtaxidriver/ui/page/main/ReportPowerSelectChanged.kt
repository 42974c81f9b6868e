/*
 * Checked-change callback: a true argument stores the captured option as the page state's
 * selection, while false leaves the current selection untouched.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.mission.ReportPowerOption

internal class ReportPowerSelectChanged(private val missionPageState : MissionPageState, private val reportPowerOption : ReportPowerOption) : (Boolean) -> Unit {

	override fun invoke(it : Boolean) {
		if (it) missionPageState.reportPowerSelect = reportPowerOption
	}
}
