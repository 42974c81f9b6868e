/*
 * Passes a tap straight to the mission page state and asks it to switch its wine-wait state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

class WineWaitSwitchAction (
    private val missionPageState: MissionPageState
) : () -> Unit {
    override fun invoke() {
        missionPageState.switchWineWaitState()
    }
}
