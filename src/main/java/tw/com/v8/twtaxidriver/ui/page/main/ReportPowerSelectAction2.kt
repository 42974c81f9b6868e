/*
 * Same as ReportPowerSelectAction: invoking it always writes the captured option into the page
 * state's report-power selection, with no condition.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.mission.ReportPowerOption

internal class ReportPowerSelectAction2(private val missionPageState : MissionPageState, private val reportPowerOption : ReportPowerOption) : () -> Unit {

	override fun invoke() {

		missionPageState.reportPowerSelect = reportPowerOption
	}
}
