/*
 * Wraps TaxiDataUploadScreen as a navigation destination: invoke takes the animation scope and
 * back stack entry that a Navigation Compose route supplies, and draws the screen with the page
 * state and TaxiApplyViewModel held here.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

class TaxiDataUploadContent(
    private val pageState: CommonApplyPageState,
    private val viewModel: TaxiApplyViewModel,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        TaxiDataUploadScreen(
            pageState = pageState,
            viewModel = viewModel,
        )
    }
}
