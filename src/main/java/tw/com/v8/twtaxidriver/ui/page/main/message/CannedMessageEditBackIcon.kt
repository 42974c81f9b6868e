/*
 * Draws the back arrow button for the canned-message edit screen as a composable lambda; clicking
 * it runs CannedMessageEditBackButton, which delegates to cannedMessageBackAction with the same
 * Context and states.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState

class CannedMessageEditBackIcon(
    private val context: Context,
    private val appState: MainPageState,
    private val cannedMessageEditState: CannedMessageEditState
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The click handler is built anew on every recomposition because it is not wrapped in
        // remember, unlike the handlers in the row actions; the button is always enabled.
        IconButton(
            onClick = CannedMessageEditBackButton(context, appState, cannedMessageEditState),
            enabled = true,
            content = {
                Image(
                    imageVector = Icons.Rounded.ArrowBack, contentDescription = ""
                )
            }
        )
    }
}
