/*
 * Shows the address the view model holds in webUrlStr inside SimpleWebViewUI as a navigation
 * destination, and leaves it by navigating up.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.page.main.SimpleWebViewUI
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

class TaxiWebViewContent(
    private val viewModel: TaxiApplyViewModel,
    private val pageState: CommonApplyPageState,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // webUrlStr is read each time invoke runs, so the view model should already hold the
        // target address before this destination is shown.
        val webUrlStr = viewModel.webUrlStr

        // No title is passed here, unlike the photo help page; closing calls navigateUp on the
        // page state's navController.
        SimpleWebViewUI(
            url = webUrlStr,
            systemUiController = pageState.systemUiController,
            closeCallback = {
                pageState.navController.navigateUp()
            },
        )
    }
}
