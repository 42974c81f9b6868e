package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

/**
 * The "SamplePage" destination of the taxi application and renewal: the back stack entry is
 * ignored, and all state comes from pageState and viewModel.
 */
class TaxiSimplePageContent(
    private val pageState: CommonApplyPageState,
    private val viewModel: BaseTaxiModel,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The help pager state sits under viewModel.photoDataRef, so this page shows whatever
        // pager data that photo holder currently has.
        TaxiSimplePageScreen(pageState, viewModel, viewModel.photoDataRef.helpPager)
    }
}
