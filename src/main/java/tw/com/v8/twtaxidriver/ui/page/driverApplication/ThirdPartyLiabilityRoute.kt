/*
 * Renders the third-party liability upload step as a navigation destination, forwarding the shared
 * page state and view model to TaxiThirdPartyLiabilityScreen.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class ThirdPartyLiabilityRoute(
    private val pageState: CommonApplyPageState,
    private val viewModel: TaxiPageViewModel
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Shares the one-sided sub-page state with the car license route; the back callback is a
        // new ThirdPartyLiabilityBackAction on each recomposition.
        TaxiThirdPartyLiabilityScreen(
            pageState = pageState,
            viewModel = viewModel,
            subPageState = viewModel.oneSidePageState,
            backCallback = ThirdPartyLiabilityBackAction(viewModel)
        )
    }

}
