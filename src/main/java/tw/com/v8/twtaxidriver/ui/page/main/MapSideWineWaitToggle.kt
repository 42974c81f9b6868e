/*
 * Click callback that flips the mission page's wine-wait state through MissionPageState on every
 * invocation.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

internal class MapSideWineWaitToggle(
    private val missionPageState: MissionPageState
) : () -> Unit {
    override fun invoke() {
        missionPageState.switchWineWaitState()
    }
}
