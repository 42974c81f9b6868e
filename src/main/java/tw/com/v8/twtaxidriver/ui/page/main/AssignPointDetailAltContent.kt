/*
 * Builds navigation content that renders AssignPointDetailScreen from MainViewModel's assign-point
 * page state and the DriverState object.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.DriverState

/**
 * The NavBackStackEntry argument is unused, and assignPointPageState is read each time the lambda
 * runs rather than when it is built.
 */
internal fun assignPointDetailAltContent(
    appState : MainPageState,
    viewModel: MainViewModel,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    AssignPointDetailScreen(
        appState = appState,
        pageState = viewModel.assignPointPageState,
        driverState = DriverState,
    )
}
