/*
 * Wraps the first chauffeur application screen as a navigation destination built from a stored
 * page state and view model.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class ChauffeurApplyFirstScreenRoute(
    private val pageState: CommonApplyPageState,
    private val viewModel: ChauffeurApplyViewModel,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // Scope and back-stack entry are ignored.
        ChauffeurApplyFirstScreen(pageState, viewModel)
    }
}
