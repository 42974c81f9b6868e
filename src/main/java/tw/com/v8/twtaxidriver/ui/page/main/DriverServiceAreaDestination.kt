/*
 * Renders the driver service area screen as a navigation destination. It passes the shared page
 * state plus two MainViewModel states.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder.DriverServiceAreaScreen

internal class DriverServiceAreaDestination(
    private val appState: MainPageState,
    private val viewModel: MainViewModel
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        // This reads the same emergencySOSState property that EmergencySOSDestination passes to
        // its screen, so both screens work from one view-model property.
        DriverServiceAreaScreen(mainPageState = appState,
            emergencySOSState = viewModel.emergencySOSState,
            drunkDrivingPageState = viewModel.drunkDrivingPageState )
    }
}
