/*
 * Supplies navigation content for SimpleAssignPointListScreen, passing MainViewModel's
 * assign-point page state and sheet state together with DriverState.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.DriverState

/**
 * viewModel.sheetState reaches the screen as mainSheetState, and the NavBackStackEntry is unused.
 */
internal fun simpleAssignPointListContent(
    appState : MainPageState,
    viewModel: MainViewModel,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    SimpleAssignPointListScreen(
        appState = appState,
        driverState = DriverState,
        assignPointPageState = viewModel.assignPointPageState,
        mainSheetState = viewModel.sheetState,
    )
}
