/*
 * Renders the car-license upload step by passing the shared apply-page state, the application view
 * model and its clPageState to CarLicenseScreen. Its back callback is a CarLicenseBackAction bound
 * to that same view model.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

/**
 * Keeps only the two constructor references and reuses them on every composition.
 */
class CarLicensePage(
    private val pageState: CommonApplyPageState,
    private val viewModel: TaxiApplyViewModel
) {
    @OptIn(ExperimentalAnimationApi::class)
    @SuppressLint("NewApi", "MutableCollectionMutableState")
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The callback calls checkUploadPageBackActon with TaxiUploadPage.CarLicense. This
        // compiles only because TaxiApplyViewModel is a BaseTaxiModel.
        CarLicenseScreen(
            pageState = pageState,
            viewModel = viewModel,
            subPageState = viewModel.clPageState,
            backCallback = CarLicenseBackAction(viewModel)
        )
    }

}
