/*
 * Draws one canned message as a fixed-size button inside a lazy list item, with its label drawn by
 * CannedMessageButtonText. Tapping it runs a CannedMessageSendAction built from the same
 * arguments. The window state's enabled flag drives three things together: whether the button
 * accepts clicks, its background color and its text color.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.model.CannedMessage
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.message.MessageWindowState
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22

@Composable
internal fun LazyItemScope.CannedMessageItem(
    messageWindowState: MessageWindowState,
    onCannedMessageClick: (String, String) -> Unit,
    job: Job,
    msgInfo: CannedMessage,
    appState: MainPageState,
    state: LazyListState,
) {
    Button(
        modifier = Modifier
            .height(38.dp)
            .widthIn(max = 196.dp),
        onClick = CannedMessageSendAction(messageWindowState, onCannedMessageClick, job, msgInfo, appState, state),
        enabled = messageWindowState.isEnableSendCannedMessage,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(12.dp),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = if (messageWindowState.isEnableSendCannedMessage) {
                blue2369F6
            } else {
                gray1C1F22
            },
        ),
    ) {
        CannedMessageButtonText(msgInfo, messageWindowState)
    }
}
