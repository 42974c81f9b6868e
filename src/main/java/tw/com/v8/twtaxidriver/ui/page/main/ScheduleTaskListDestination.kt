/*
 * Renders the schedule task list screen for its navigation route, passing the page state, the
 * DriverState object referenced directly rather than through the view model, and the view model's
 * sheet state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.DriverState

class ScheduleTaskListDestination(
    private val appState: MainPageState,
    private val viewModel: MainViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, it: NavBackStackEntry) {
        ScheduleTaskListScreen(appState, DriverState, viewModel.sheetState)
    }
}
