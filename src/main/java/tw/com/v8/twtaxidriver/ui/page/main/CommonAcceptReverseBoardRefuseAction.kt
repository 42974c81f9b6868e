/*
 * Callback that refuses the mission through the shared mission page state on every invocation.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

internal
class CommonAcceptReverseBoardRefuseAction(
    private
    val missionPageState: MissionPageState
): (() -> Unit) {

    override
    fun invoke() {
        missionPageState.refuseMission()
    }
}
