/*
 * Renders the practice registration step as a navigation destination, passing the shared page
 * state and view model to TaxiPracticeRegistrationScreen.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class PracticeRegistrationRoute(
    private val pageState: CommonApplyPageState,
    private val viewModel: TaxiPageViewModel
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Uses the double-sided sub-page state, and a back callback that goes through the
        // DrivingLicense upload page check.
        TaxiPracticeRegistrationScreen(
            pageState = pageState,
            viewModel = viewModel,
            subPageState = viewModel.doubleSidePageState,
            backCallback = PracticeRegistrationBackAction(viewModel)
        )
    }
}
