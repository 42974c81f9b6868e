/*
 * Wraps TaxiDataWriterScreen as a navigation destination: invoke takes the animation scope and
 * back stack entry of a Navigation Compose route, and draws the screen with the stored page state
 * and TaxiApplyViewModel.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

class TaxiDataWriterContent(
    private val pageState: CommonApplyPageState,
    private val viewModel: TaxiApplyViewModel,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        TaxiDataWriterScreen(
            pageState = pageState,
            viewModel = viewModel,
        )
    }
}
