/*
 * Presents the chauffeur photo editing screen as a navigation destination, holding the page state
 * and view model it renders with.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class ChauffeurPhotoEditRoute(
    private val pageState: CommonApplyPageState,
    private val viewModel: ChauffeurApplyViewModel,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // Neither parameter of invoke is read.
        ChauffeurPhotoEdit(pageState, viewModel)
    }
}
