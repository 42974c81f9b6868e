/*
 * Renders the customer phone screen as a navigation destination. It hands the screen
 * MainViewModel's shared canned-message edit state and its not-supported-chat wording.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal class CustomerPhoneDestination(
    private val appState: MainPageState,
    private val viewModel: MainViewModel
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        // The wording is fetched with a fresh getNotSupportChatWording call each time this
        // destination recomposes, because nothing here caches it.
        CustomerPhoneScreen(appState = appState,
            cannedMessageEditState = viewModel.cannedMessageEditState,
            nonSupportChatWording = viewModel.getNotSupportChatWording())
    }
}
