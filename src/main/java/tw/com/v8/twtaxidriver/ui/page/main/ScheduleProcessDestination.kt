/*
 * Renders the schedule process screen, passing the page state, the view model's mission page state
 * and canned message edit state, the ScheduleTaskState object referenced directly, and the view
 * model's isHorizontal value.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.mission.ScheduleTaskState

class ScheduleProcessDestination(
    private val appState: MainPageState,
    private val viewModel: MainViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, it: NavBackStackEntry) {
        ScheduleProcessScreen(
            appState, viewModel.missionPageState, ScheduleTaskState, viewModel.cannedMessageEditState, viewModel.isHorizontal
        )
    }
}
