/*
 * Jumps without animation to the last message's index. With an empty message list the index is -1,
 * so no scroll happens.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.foundation.lazy.LazyListState
import tw.com.v8.twtaxidriver.ui.state.message.MessageWindowState

internal suspend fun scrollToLastItem(messageWindowState: MessageWindowState, state: LazyListState) {
    val index = messageWindowState.messageList.size - 1
    if (index >= 0) {
        state.scrollToItem(index)
    }
}
