/*
 * Renders the vehicle condition step as a navigation destination, forwarding the shared page state
 * and view model to VehicleConditionScreen.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class VehicleConditionRoute(
    private val pageState: CommonApplyPageState,
    private val viewModel: TaxiPageViewModel
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Uses the vehicle sub-page state, not the one-sided or double-sided document states.
        VehicleConditionScreen(
            pageState = pageState,
            viewModel = viewModel,
            subPageState = viewModel.vehiclePageState,
            backCallback = VehicleConditionBackAction(viewModel)
        )
    }
}
