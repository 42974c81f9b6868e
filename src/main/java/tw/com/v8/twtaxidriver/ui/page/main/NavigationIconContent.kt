/*
 * Draws a back icon button whose click runs NavigateUpAction on the page state; the action is
 * remembered per appState, so a new state instance gets a fresh action.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

private class NavigationIconContent(
    private val appState: MainPageState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val onBackClick: () -> Unit = remember(appState) { NavigateUpAction(appState) }
        IconButton(
            onClick = onBackClick
        ) {
        }
    }
}
