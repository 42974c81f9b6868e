/*
 * Exposes the good citizen step as a destination drawn from stored page state and view model.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class GoodCitizenRoute(
    private val pageState: CommonApplyPageState,
    private val viewModel: ChauffeurApplyViewModel,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // Step-specific state is taken from the view model's gcPageState, not from the back-stack
        // entry.
        GoodCitizenScreen(pageState, viewModel, viewModel.gcPageState)
    }
}
