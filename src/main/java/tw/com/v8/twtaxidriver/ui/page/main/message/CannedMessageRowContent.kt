/*
 * Fills a lazy row with one CannedMessageItem for each entry in the edit state's current canned
 * message list. Every item gets the same window state, click callback, job, page state and list
 * state. The class implements (LazyListScope) -> Unit, so an instance can serve as a lazy row
 * content block.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState
import tw.com.v8.twtaxidriver.ui.state.message.MessageWindowState

private class CannedMessageRowContent(
    private val cannedMessageEditState: CannedMessageEditState,
    private val messageWindowState: MessageWindowState,
    private val onCannedMessageClick: (String, String) -> Unit,
    private val job: Job,
    private val appState: MainPageState,
    private val state: LazyListState,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        cannedMessageEditState.nowConnedMessageList.forEach {
            // Each item is keyed by its message uuid, so Compose keeps item identity when the list
            // changes. Duplicate uuids would make the lazy list throw.
            lazyRow.item(
                key = it.uuid,
            ) {
                CannedMessageItem(
                    messageWindowState = messageWindowState,
                    onCannedMessageClick = onCannedMessageClick,
                    job = job,
                    msgInfo = it,
                    appState = appState,
                    state = state,
                )
            }
        }
    }
}
