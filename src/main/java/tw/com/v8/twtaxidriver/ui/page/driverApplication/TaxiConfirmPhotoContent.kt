/*
 * Composable destination content that shows TaxiConfirmPhotoScreen with the shared page state and
 * view model.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

class TaxiConfirmPhotoContent(
    private val pageState: CommonApplyPageState,
    private val viewModel: TaxiPageViewModel
) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, it: NavBackStackEntry) {
        // A bound method reference, so when the screen triggers this callback,
        // showReturnReminderToRouteFirstPage runs on the same view model instance passed above.
        TaxiConfirmPhotoScreen(
            pageState, viewModel, viewModel::showReturnReminderToRouteFirstPage
        )
    }
}
