/*
 * Renders the driver process screen for its navigation route by passing the page state plus four
 * pieces of view-model state: mission page state, bottom sheet dialog state, canned message edit
 * state and fare state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class DriverProcessDestination(
    private val appState: MainPageState,
    private val viewModel: MainViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, it: NavBackStackEntry) {
        DriverProcessScreen(
            appState,
            viewModel.missionPageState,
            viewModel.mainBottomSheetDialogState,
            viewModel.cannedMessageEditState,
            viewModel.fareState,
        )
    }
}
