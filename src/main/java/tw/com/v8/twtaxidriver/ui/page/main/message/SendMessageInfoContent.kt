/*
 * Renders one chat list row as a sent-message item, passing on the current value of the shared
 * max-width state.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

import tw.com.v8.twtaxidriver.model.message.SendMessageInfo
import tw.com.v8.twtaxidriver.ui.state.message.MessageRow

@Composable
fun LazyItemScope.SendMessageInfoContent(
    messageRow: MessageRow,
    messageMaxWidth: MutableState<Dp>
) {
    // The cast needs messageRow to be a SendMessageInfo; any other row type throws
    // ClassCastException.
    SendMessageInfo(
        sendMessageInfo = messageRow as SendMessageInfo,
        messageMaxWidth = messageMaxWidth.value,
    )
}
