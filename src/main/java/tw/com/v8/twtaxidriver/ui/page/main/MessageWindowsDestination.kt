/*
 * Renders the message window screen as a navigation destination. It gives the screen the
 * canned-message edit state and the MessageSocketHandler object.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.socket.MessageSocketHandler
import tw.com.v8.twtaxidriver.ui.page.main.message.MessageWindowsScreen

internal class MessageWindowsDestination(
    private val appState: MainPageState,
    private val viewModel: MainViewModel
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        // MessageSocketHandler is passed by its name with no constructor call. That makes it one
        // shared object for every caller, not an instance created for this screen or held by
        // MainViewModel.
        MessageWindowsScreen(appState = appState,
            cannedMessageEditState = viewModel.cannedMessageEditState,
            messageSocketHelper = MessageSocketHandler
        )
    }
}
