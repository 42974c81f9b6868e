/*
 * Renders a white back-arrow icon button whose click delegates to MemberInfoBackNavigation to move
 * up the navigation stack.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun MemberInfoBackButton(appState: MainPageState) {
    IconButton(
        onClick = remember(appState) {
            // Keyed on appState, so the same click object survives recomposition until a different
            // state instance is passed in.
            MemberInfoBackNavigation(appState)
        },
        enabled = true,
        content = {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.size(24.dp)
            )
        }
    )
}
