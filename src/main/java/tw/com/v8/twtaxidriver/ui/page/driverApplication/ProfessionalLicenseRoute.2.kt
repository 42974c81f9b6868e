package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class ProfessionalLicenseRoute(
    private val pageState: CommonApplyPageState,
    private val viewModel: TaxiPageViewModel
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Uses the two-sided image state, as practice registration does; the car license and
        // liability routes pass the one-sided state instead.
        TaxiProfessionalLicenseScreen(
            pageState = pageState,
            viewModel = viewModel,
            imagePair = viewModel.doubleSidePageState,
            backAction = ProfessionalLicenseBackAction(viewModel)
        )
    }
}
