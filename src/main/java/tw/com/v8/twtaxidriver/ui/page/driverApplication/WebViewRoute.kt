/*
 * Shows a simple web view for the URL held in the view model, closing by navigating up through the
 * shared page state. The constructor takes the view model before the page state.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.page.main.SimpleWebViewUI
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class WebViewRoute(
    private val viewModel: TaxiPageViewModel,
    private val pageState: CommonApplyPageState
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Reads whatever URL the view model holds when this destination composes.
        val url = viewModel.webUrlStr
        val statusBarColor = pageState.systemUiController
        // Keyed on pageState, so the close action survives recomposition and is rebuilt only when
        // the page state instance changes.
        val closePage = remember(pageState) {
            NavigateUpAction(pageState)
        }
        SimpleWebViewUI(
            url = url,
            systemUiController = statusBarColor,
            closeCallback = closePage
        )
    }

}
