/*
 * Renders the passbook account step by giving TaxiPassbookAccountScreen the shared apply-page
 * state, the application view model and its paPageState.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

class PassbookAccountPage(
    private val pageState: CommonApplyPageState,
    private val viewModel: TaxiApplyViewModel
) {
    @OptIn(ExperimentalAnimationApi::class)
    @SuppressLint("NewApi")
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Unlike the car-license, liability and vehicle-condition pages, no backCallback argument
        // is given. The paPageState is read from the view model on each composition rather than
        // held by this class.
        TaxiPassbookAccountScreen(
            pageState = pageState,
            viewModel = viewModel,
            subPageState = viewModel.paPageState,
        )
    }

}
