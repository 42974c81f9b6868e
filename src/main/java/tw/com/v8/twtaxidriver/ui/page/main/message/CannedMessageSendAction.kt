/*
 * Handles a tap on a canned message, and only when sending is enabled. It reports the job id and
 * text to the callback, locks canned sending, and sends the message through the job's own window
 * state. It then scrolls the list to the last message in the page's coroutine scope. A missing job
 * id becomes an empty string.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.launch
import tw.com.v8.twtaxidriver.model.CannedMessage
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.message.MessageWindowState

internal class CannedMessageSendAction(
    private val messageWindowState: MessageWindowState,
    private val onCannedMessageClick: (String, String) -> Unit,
    private val job: Job,
    private val msgInfo: CannedMessage,
    private val appState: MainPageState,
    private val state: LazyListState,
) : () -> Unit {
    override fun invoke() {
        if (messageWindowState.isEnableSendCannedMessage) {
            onCannedMessageClick(job.id ?: "", msgInfo.message)
            messageWindowState.disableSendCannedMessageAndOneSecEnable()
            job.messageWindowState.sendMessage(job.id ?: "", msgInfo.message)
            appState.coroutineScope.launch {
                scrollToLastItem(messageWindowState, state)
            }
        }
    }
}
