/*
 * Exposes SMS authentication as a navigation destination drawn from stored page state and view
 * model.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class SmsAuthenticationRoute(
    private val pageState: CommonApplyPageState,
    private val viewModel: ChauffeurApplyViewModel,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // Alongside the shared state, the screen gets the view model's smsSendData; scope and
        // entry are unused.
        SMSAuthenticationScreen(pageState, viewModel, viewModel.smsSendData)
    }
}
