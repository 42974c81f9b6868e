/*
 * Renders the photo edit step by passing the shared apply-page state and the application view
 * model to TaxiPhotoEditScreen. It adds no sub-page state and no callbacks.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

class PhotoEditPage(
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
        // Both arguments are positional, with the page state first and the view model second.
        TaxiPhotoEditScreen(pageState, viewModel)
    }
}
