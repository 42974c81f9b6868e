/*
 * Sends the typed message for the job through the window state, then lets checkScrollToLast decide
 * whether to scroll the message list. The send uses an empty string when the job has no id.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.foundation.lazy.LazyListState
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.message.MessageWindowState

class InputMessageSendAction(
    private val messageWindowState: MessageWindowState,
    private val job: Job,
    private val appState: MainPageState,
    private val state: LazyListState,
) : () -> Unit {
    override fun invoke() {
        messageWindowState.inputMessageSend(job.id ?: "")
        checkScrollToLast(messageWindowState, appState, state)
    }
}
