/*
 * Shows the photo confirmation step by passing three things positionally to
 * TaxiConfirmPhotoScreen: the shared apply-page state, the application view model, and a reminder
 * action built on that view model.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

class ConfirmPhotoPage(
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
        // Arguments go by position, so any reordering of the screen's parameters must be matched
        // here. The third argument is a (Context) -> Unit callback.
        TaxiConfirmPhotoScreen(
            pageState,
            viewModel,
            ConfirmPhotoReminderAction(viewModel)
        )
    }

}
