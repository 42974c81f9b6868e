/*
 * Renders the canned-message edit screen as a navigation destination. The class has a composable
 * function type taking the animation scope and back-stack entry, so it can be used wherever such a
 * content lambda is expected.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.page.main.message.CannedMessageEditScreen

internal class CannedMessageEditDestination(
    private val appState: MainPageState,
    private val viewModel: MainViewModel
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        // The screen gets the page state and the edit state that MainViewModel shares with the
        // customer phone and message window destinations.
        CannedMessageEditScreen(appState = appState,
            cannedMessageEditState = viewModel.cannedMessageEditState)
    }
}
