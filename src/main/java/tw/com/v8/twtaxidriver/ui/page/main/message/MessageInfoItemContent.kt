/*
 * Renders one chat list row as a message info item, passing on the current value of the shared
 * max-width state.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

import tw.com.v8.twtaxidriver.ui.state.message.MessageInfoState
import tw.com.v8.twtaxidriver.ui.state.message.MessageRow

@Composable
fun LazyItemScope.MessageInfoItemContent(
    messageRow: MessageRow,
    messageMaxWidth: MutableState<Dp>
) {
    // The cast needs messageRow to be a MessageInfoState; any other row type throws
    // ClassCastException.
    MessageInfoItem(
        state = messageRow as MessageInfoState,
        messageMaxWidth = messageMaxWidth.value,
    )
}
