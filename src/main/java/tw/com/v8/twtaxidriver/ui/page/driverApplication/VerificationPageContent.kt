package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

// Composable route content for the verification page
internal fun VerificationPageContent(
    pageState: CommonApplyPageState,
    viewModel: TaxiApplyViewModel
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    TaxiVerificationScreen(
        pageState = pageState,
        viewModel = viewModel
    )
}
