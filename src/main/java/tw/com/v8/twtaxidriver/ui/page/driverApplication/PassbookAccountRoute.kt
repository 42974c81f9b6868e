/*
 * Exposes the passbook account step as a navigation destination drawn from stored page state and
 * view model.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class PassbookAccountRoute(
    private val pageState: CommonApplyPageState,
    private val viewModel: ChauffeurApplyViewModel,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // Step state is the view model's paPageState; the back-stack entry is not consulted.
        PassbookAccountScreen(pageState, viewModel, viewModel.paPageState)
    }
}
