/*
 * Renders the practice registration step through TaxiPracticeRegistrationScreen. It supplies the
 * shared apply-page state, the application view model, its prPageState and a
 * PracticeRegistrationBack built on that view model.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

/**
 * Keeps only constructor references. The view model given here is the one the back callback
 * receives.
 */
class TaxiPracticeRegistrationPage(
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
        // A new PracticeRegistrationBack is constructed each time this composable runs.
        TaxiPracticeRegistrationScreen(
            pageState = pageState,
            viewModel = viewModel,
            subPageState = viewModel.prPageState,
            backCallback = PracticeRegistrationBack(viewModel)
        )
    }

}
