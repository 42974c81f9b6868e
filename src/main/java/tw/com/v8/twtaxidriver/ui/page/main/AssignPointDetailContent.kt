/*
 * Supplies navigation content that renders AssignPointDetailScreen with MainViewModel's
 * assign-point page state and DriverState.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.DriverState

/**
 * Returns a lambda whose type matches navigation content, receiving an AnimatedVisibilityScope and
 * a NavBackStackEntry; the back stack entry is never read.
 */
internal fun assignPointDetailContent(
    appState : MainPageState,
    viewModel: MainViewModel
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    // The fourth parameter is left at its default value here
    AssignPointDetailScreen(
        appState = appState,
        pageState = viewModel.assignPointPageState,
        driverState = DriverState
    )
}
