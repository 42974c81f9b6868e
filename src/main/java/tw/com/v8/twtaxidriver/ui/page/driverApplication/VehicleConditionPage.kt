/*
 * Renders the vehicle-condition upload step by passing the shared apply-page state, the
 * application view model and its vcPageState to VehicleConditionScreen. Its back callback is a
 * VehicleConditionBackAction on the same view model.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

class VehicleConditionPage(
    private val pageState: CommonApplyPageState,
    private val viewModel: TaxiApplyViewModel
) {
    @OptIn(ExperimentalAnimationApi::class)
    @SuppressLint("MutableCollectionMutableState", "NewApi")
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The callback calls checkUploadPageBackActon with TaxiUploadPage.Vehicle, so the view
        // model receives which upload page the call came from.
        VehicleConditionScreen(
            pageState = pageState,
            viewModel = viewModel,
            subPageState = viewModel.vcPageState,
            backCallback = VehicleConditionBackAction(viewModel)
        )
    }

}
