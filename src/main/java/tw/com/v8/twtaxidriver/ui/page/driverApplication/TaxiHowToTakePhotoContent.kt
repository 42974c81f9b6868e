/*
 * Shows a fixed static HTML page about taking photos in SimpleWebViewUI as a navigation
 * destination, titled from string resources and closed through the page state's navController.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.page.main.SimpleWebViewUI
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

class TaxiHowToTakePhotoContent(private val pageState: CommonApplyPageState) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The title is resolved here, during composition, because stringResource is itself a
        // composable that reads the resources of the current composition.
        val title = stringResource(R.string.shooting_example)
        // Closing calls navigateUp on the page state's navController, which returns to whichever
        // destination opened this page.
        SimpleWebViewUI(
            url = "https://files.example/driver-v8-static-html/join_apply_how_to_take_photo.html",
            systemUiController = pageState.systemUiController,
            title = title,
            closeCallback = {
                pageState.navController.navigateUp()
            },
        )
    }
}
