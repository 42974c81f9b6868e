/*
 * Supplies MainScreen as a composable navigation destination, passing the view model, shared page
 * state and DriverState object on each composition.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.state.DriverState

/**
 * Unlike the other content classes here, this takes the view model before the page state.
 */
class MainScreenContent(
    private val viewModel: MainViewModel,
    private val appState: MainPageState,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        MainScreen(
            viewModel = viewModel,
            mainPageState = appState,
            driverState = DriverState,
        )
    }
}
