/*
 * Suspends through animateMeLoc on the process map state, then clears showLocMe, so the flag drops
 * only after animateMeLoc returns.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

internal suspend fun showLocMeAnimation(
    missionPageState: MissionPageState
) {
    missionPageState.processMapDataState.run {
        animateMeLoc()
        missionPageState.processMapDataState.showLocMe = false
    }
}
