/*
 * Renders the car meter test status screen for its navigation route, handing it the page state and
 * the setting state nested inside the view model's personal screen state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class CarMeterTestStatusDestination(
    private val appState: MainPageState,
    private val viewModel: MainViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, it: NavBackStackEntry) {
        CarMeterTestStatusScreen(appState, viewModel.personalScreenState.settingState)
    }
}
