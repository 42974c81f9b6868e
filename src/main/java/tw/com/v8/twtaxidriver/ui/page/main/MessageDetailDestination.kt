/*
 * Renders a single message's detail as a navigation destination. It uses the view model's current
 * messageDetail and routes deletion through MessageDeleteClick.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal class MessageDetailDestination(
    private val appState: MainPageState,
    private val viewModel: MainViewModel
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        // Only the nav controller is taken from the page state. A new delete handler object is
        // built on each recomposition.
        MessageCenterMsg(navController = appState.navController,
            msgDetail = viewModel.messageDetail,
            onMsgDeleteClick = MessageDeleteClick(viewModel))
    }
}
