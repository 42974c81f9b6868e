/*
 * Renders the taxi photo edit step as a navigation destination, passing the shared page state and
 * view model to TaxiPhotoEditScreen.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class PhotoEditRoute(
    private val pageState: CommonApplyPageState,
    private val viewModel: TaxiPageViewModel
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Only these two are passed here: no sub-page state or back callback.
        TaxiPhotoEditScreen(
            pageState = pageState,
            viewModel = viewModel,
        )
    }
}
