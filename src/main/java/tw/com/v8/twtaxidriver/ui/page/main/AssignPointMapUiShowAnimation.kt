/*
 * Runs the map data's animateMeLoc, then clears showLocMe only after that suspend call returns.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState

private suspend fun animateAssignPointMapLocation(pageState: AssignPointPageState) {
    pageState.mapDataState.animateMeLoc()
    pageState.mapDataState.showLocMe = false
}
