/*
 * Supplies the top-bar action icons for the canned-message edit screen, choosing by the edit
 * state's editMode. In Normal mode a menu icon calls switchDragMode through
 * CannedMessageEditDragAction; in Drag mode an info icon opens the help page through
 * CannedMessageEditWebHelp. The remaining mode, New, falls into the empty else branch and shows no
 * action icon.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState
import tw.com.v8.twtaxidriver.ui.state.message.MessageEditMode

class CannedMessageEditRowActions(
    private val cannedMessageEditState: CannedMessageEditState,
    private val appState: MainPageState,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        when (cannedMessageEditState.editMode) {
            MessageEditMode.Normal -> {
                IconButton(
                    onClick = remember(appState, cannedMessageEditState) {
                        CannedMessageEditDragAction(appState, cannedMessageEditState)
                    },
                    content = {
                        Image(
                            imageVector = Icons.Rounded.Menu, contentDescription = ""
                        )
                    }
                )
            }
            MessageEditMode.Drag -> {
                IconButton(
                    onClick = remember(appState) { CannedMessageEditWebHelp(appState) },
                    content = {
                        Image(
                            imageVector = Icons.Rounded.Info, contentDescription = ""
                        )
                    }
                )
            }
            else -> {}
        }
    }
}
