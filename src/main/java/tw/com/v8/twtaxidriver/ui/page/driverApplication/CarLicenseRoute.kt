/*
 * Renders the car license upload step as a navigation destination, handing the shared page state
 * and view model to CarLicenseScreen.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class CarLicenseRoute(
    private val pageState: CommonApplyPageState,
    private val viewModel: TaxiPageViewModel
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Uses the one-sided sub-page state; the back action is built anew on each recomposition.
        CarLicenseScreen(
            pageState = pageState,
            viewModel = viewModel,
            subPageState = viewModel.oneSidePageState,
            backCallback = CarLicenseBackAction(viewModel)
        )
    }
}
