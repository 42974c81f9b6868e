/*
 * Click handler that launches awaitSwitchDragMode on the page's coroutine scope, so the click
 * returns without waiting for switchDragMode to finish.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import kotlinx.coroutines.launch
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState

class CannedMessageEditDragAction(
    private val appState: MainPageState,
    private val cannedMessageEditState: CannedMessageEditState,
) : () -> Unit {
    override fun invoke() {
        appState.coroutineScope.launch {
            awaitSwitchDragMode(cannedMessageEditState)
        }
    }
}
