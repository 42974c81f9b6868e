/*
 * Renders TaxiProfessionalLicenseScreen as a navigation destination, giving it the page state, the
 * view model and that view model's plPageState.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

class TaxiProfessionalLicenseContent(
    private val pageState: CommonApplyPageState,
    private val viewModel: TaxiApplyViewModel,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Back presses go to viewModel.checkUploadPageBackActon with
        // TaxiUploadPage.DrivingLicense, so the view model, not this class, decides what leaving
        // this screen backwards does.
        TaxiProfessionalLicenseScreen(
            pageState = pageState,
            viewModel = viewModel,
            subPageState = viewModel.plPageState,
            backCallback = {
                viewModel.checkUploadPageBackActon(TaxiUploadPage.DrivingLicense)
            },
        )
    }
}
