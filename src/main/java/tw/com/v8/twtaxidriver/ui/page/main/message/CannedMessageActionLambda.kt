/*
 * Handles a tap on the canned-message action: if the select flag is true, it calls
 * delConnedMessage in the page's coroutine scope; otherwise it calls switchAddMode right away.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import android.content.Context

import androidx.compose.runtime.State

import kotlinx.coroutines.launch

import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState

class CannedMessageActionLambda(
    private val appState: MainPageState,
    private val cannedMessageEditState: CannedMessageEditState,
    private val isHaveSelectDelegate: State<Boolean>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        if (isHaveSelectDelegate.value){
            // launch returns at once, so invoke does not wait for delConnedMessage to finish.
            appState.coroutineScope.launch {
                cannedMessageEditState.delConnedMessage(context)
            }
        } else {
            cannedMessageEditState.switchAddMode()
        }
    }
}
