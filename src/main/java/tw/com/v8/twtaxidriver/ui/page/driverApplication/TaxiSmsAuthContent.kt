/*
 * Renders TaxiSMSAuthenticationScreen as a navigation destination, giving it the page state, the
 * view model and that view model's smsSendData.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

class TaxiSmsAuthContent(
    private val pageState: CommonApplyPageState,
    private val viewModel: TaxiApplyViewModel,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // smsSendData is read from the view model when invoke runs rather than kept in this class,
        // so the screen receives the value current at that time.
        TaxiSMSAuthenticationScreen(
            pageState = pageState,
            viewModel = viewModel,
            smsSendData = viewModel.smsSendData,
        )
    }
}
