/*
 * Handles confirming a drag-sort session: when dragEdit is false it calls noActionDragEditFinish
 * and stops; otherwise it runs finishDragEdit with the Context.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import android.content.Context
import kotlinx.coroutines.launch
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState

class CannedMessageDragModeConfirm(
    private val cannedMessageEditState: CannedMessageEditState,
    private val appState: MainPageState,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        if (!cannedMessageEditState.dragEdit) {
            cannedMessageEditState.noActionDragEditFinish()
            return
        }
        // finishDragEdit runs in a coroutine on the page's scope, so invoke returns before that
        // work completes.
        appState.coroutineScope.launch {
            cannedMessageEditState.finishDragEdit(context)
        }
    }
}
