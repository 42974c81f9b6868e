/*
 * Shows a canned message's text as one line inside its button, cut with an ellipsis if it is too
 * long. The text color follows whether sending canned messages is currently allowed.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.CannedMessage
import tw.com.v8.twtaxidriver.ui.state.message.MessageWindowState
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
internal fun RowScope.CannedMessageButtonText(
    msgInfo: CannedMessage,
    messageWindowState: MessageWindowState,
) {
    Text(
        text = msgInfo.message,
        color = if (messageWindowState.isEnableSendCannedMessage) {
            white
        } else {
            gray2E3338
        },
        fontSize = 20.dp.dpToSp(),
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
