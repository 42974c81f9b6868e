/*
 * Draws a back-arrow icon button whose click navigates up through the main page's nav controller.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// Navigation icon of the simple assign point list's app bar.
internal class SimpleAssignPointNavIcon(
    private val appState: MainPageState
) {
    @Composable
    operator fun invoke() {
        // The handler is remembered per appState, so recomposition reuses it until appState
        // changes.
        IconButton(onClick = remember(appState) { SimpleAssignPointNavigateUp(appState) }) {
            Icon(Icons.Filled.ArrowBack, contentDescription = "")
        }
    }
}
