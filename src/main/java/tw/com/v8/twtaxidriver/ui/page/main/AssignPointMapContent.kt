/*
 * Supplies navigation content for AssignPointMapScreen, using the night flag and assign-point page
 * state held by MainViewModel.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.DriverState

/**
 * This builder takes viewModel before appState, and the NavBackStackEntry given to the lambda is
 * ignored.
 */
internal fun assignPointMapContent(
    viewModel: MainViewModel,
    appState: MainPageState
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    AssignPointMapScreen(
        isNight = viewModel.isNight,
        appState = appState,
        pageState = viewModel.assignPointPageState,
        driverState = DriverState
    )
}
