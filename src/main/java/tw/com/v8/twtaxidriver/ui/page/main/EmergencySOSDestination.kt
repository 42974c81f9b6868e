/*
 * Renders the emergency SOS screen as a navigation destination. Unlike the other destinations
 * here, it passes the whole MainViewModel along with its emergency state, so the screen has the
 * full view model and not only one slice of it.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal class EmergencySOSDestination(
    private val appState: MainPageState,
    private val viewModel: MainViewModel
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        EmergencySOSScreen(mainPageState = appState,
            emergencySOSState = viewModel.emergencySOSState, viewModel = viewModel)
    }
}
