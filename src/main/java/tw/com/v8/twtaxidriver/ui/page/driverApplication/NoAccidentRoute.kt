/*
 * Exposes the no-accident step as a destination drawn from stored page state and view model.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class NoAccidentRoute(
    private val pageState: CommonApplyPageState,
    private val viewModel: ChauffeurApplyViewModel,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // Step state is naPageState on the view model; scope and entry go unused.
        NoAccidentScreen(pageState, viewModel, viewModel.naPageState)
    }
}
