/*
 * Text-change callback that stores trimmed input as the state's other-reason value and keeps the
 * previous value when the input is rejected.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

internal class ReportOtherReasonChanged(
    private val missionPageState: MissionPageState,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // Input longer than 20 characters after trimming is ignored
        p1.trim().run {
            if (length <= 20) missionPageState.reportOtherReason = this
        }
    }
}
