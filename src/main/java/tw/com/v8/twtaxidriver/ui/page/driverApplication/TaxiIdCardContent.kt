/*
 * Renders TaxiIDCardPageScreen as a navigation destination, giving it the page state, the view
 * model and that view model's idCardPageState.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

class TaxiIdCardContent(
    private val pageState: CommonApplyPageState,
    private val viewModel: TaxiApplyViewModel,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // subPageState is read from the view model each time invoke runs instead of being held by
        // this class, so the screen gets the idCardPageState the view model holds at that moment.
        TaxiIDCardPageScreen(
            pageState = pageState,
            viewModel = viewModel,
            subPageState = viewModel.idCardPageState,
        )
    }
}
