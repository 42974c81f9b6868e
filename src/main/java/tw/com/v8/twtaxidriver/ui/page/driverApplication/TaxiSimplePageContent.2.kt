package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

/**
 * Route body for a destination: the back stack entry is ignored, and all state comes from
 * pageState and viewModel.
 */
class TaxiSimplePageContent(
    private val pageState: CommonApplyPageState,
    private val viewModel: TaxiPageViewModel
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedContentScope, it: NavBackStackEntry) {
        TaxiSimplePageScreen(pageState, viewModel, viewModel.photoDataRef.helpPager)
    }
}
