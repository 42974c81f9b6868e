/*
 * Builds navigation content for AssignPointMapScreen from the view model's night flag, its
 * assign-point page state, and DriverState.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.DriverState

/**
 * isNight and assignPointPageState are read when the lambda runs, not when this function builds
 * it.
 */
internal fun assignPointMapAltContent(
    viewModel: MainViewModel,
    appState: MainPageState,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    AssignPointMapScreen(
        isNight = viewModel.isNight,
        appState = appState,
        pageState = viewModel.assignPointPageState,
        driverState = DriverState
    )
}
