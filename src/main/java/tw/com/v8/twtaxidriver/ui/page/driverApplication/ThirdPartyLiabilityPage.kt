/*
 * Renders the third-party-liability upload step by passing the shared apply-page state, the
 * application view model and its tlPageState to ThirdPartyLiabilityScreen. Its back callback is a
 * ThirdPartyLiabilityBackAction on the same view model.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

class ThirdPartyLiabilityPage(
    private val pageState: CommonApplyPageState,
    private val viewModel: TaxiApplyViewModel,
) {
    @OptIn(ExperimentalAnimationApi::class)
    @SuppressLint("NewApi", "MutableCollectionMutableState")
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The callback calls checkUploadPageBackActon with TaxiUploadPage.ThirdPartyLiability, so
        // the view model receives which upload page the call came from.
        ThirdPartyLiabilityScreen(
            pageState = pageState,
            viewModel = viewModel,
            subPageState = viewModel.tlPageState,
            backCallback = ThirdPartyLiabilityBackAction(viewModel)
        )
    }

}
