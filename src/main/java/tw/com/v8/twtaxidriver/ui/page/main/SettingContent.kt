/*
 * Renders SettingScreen as a navigation destination. It combines the shared page state, the
 * DriverState and BLEState objects, and the view model's setting state and sub-state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.state.BLEState
import tw.com.v8.twtaxidriver.ui.state.DriverState

class SettingContent(
    private val appState: MainPageState,
    private val viewModel: MainViewModel,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        SettingScreen(
            appState = appState,
            driverState = DriverState,
            settingState = viewModel.personalScreenState.settingState,
            settingSubState = viewModel.personalScreenState.settingSubState,
            bleState = BLEState,
            hasReservationPool = viewModel.enableBtnConfig.hasReservationPool(),
            navCallback = viewModel.personalScreenState::handleSettingSubState,
        )
    }
}
