/*
 * Renders the mission-complete screen as a navigation destination. It combines the view model's
 * mission state, the payment state nested inside its fare state, and the DriverState object.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.state.DriverState

internal class MissionCompleteDestination(
    private val appState: MainPageState,
    private val viewModel: MainViewModel
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        // DriverState is passed by its name as an object, so the screen sees driver data that is
        // not scoped to this view model.
        MissionCompleteScreen(appState = appState,
            missionCompleteState = viewModel.missionCompleteState,
            driverState = DriverState,
            paymentState = viewModel.fareState.paymentState,
        )
    }
}
