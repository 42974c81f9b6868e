package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

class TaxiSimplePageContent(
    private val pageState: CommonApplyPageState,
    private val viewModel: TaxiApplyViewModel,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The help pager state sits under viewModel.photoDataRef, so this page shows whatever
        // pager data that photo holder currently has.
        TaxiSimplePageScreen(
            pageState = pageState,
            viewModel = viewModel,
            uiState = viewModel.photoDataRef.helpPager,
        )
    }
}
