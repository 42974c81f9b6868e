/*
 * Renders the reverse mission-accept screen for its navigation route, giving it the page state,
 * the MissionAcceptState object referenced directly rather than through the view model, and the
 * view model's mission page state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState

class MissionAcceptReverseDestination(
    private val appState: MainPageState,
    private val viewModel: MainViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, it: NavBackStackEntry) {
        MissionAcceptReverseScreen(
            appState, MissionAcceptState, viewModel.missionPageState
        )
    }
}
