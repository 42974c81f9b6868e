/*
 * Feeds the bottom sheet's content composable with the app coroutine scope, the mission accept
 * state, the mission page state, the current un-peek rate and the scaffold's bottom sheet state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

// Sheet content of the bottom sheet scaffold on the mission accept map screen.
@Composable
internal
fun ColumnScope.MissionAcceptSheetScaffoldContent(
    appState: MainPageState,
    missionPageState: MissionPageState,
    scaffoldState: BottomSheetScaffoldState,
    unPeekRate: State<Float>) {

    // Reading unPeekRate.value during composition subscribes this function to the rate, so it
    // recomposes on each change and passes the plain Float down.
    MissionAcceptSheetContent(
        appState.coroutineScope,
        MissionAcceptState,
        missionPageState,
        unPeekRate.value,
        scaffoldState.bottomSheetState
    )
}
