/*
 * Suspends while the accept map state is asked to show its own polyline list, with 30 passed as
 * the second argument.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

internal suspend fun showAcceptGoogleMap(page: MissionPageState) {
    page.acceptMapDataState.showAcceptBonds(
        page.acceptMapDataState.polyLineList,
        30
    )
}
