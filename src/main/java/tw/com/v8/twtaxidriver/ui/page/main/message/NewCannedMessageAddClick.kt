/*
 * Click handler for adding a canned message: when isCanAdd holds true it launches newConnedMessage
 * on the page's coroutine scope, so the click returns at once; otherwise the click does nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import android.content.Context

import androidx.compose.runtime.State

import kotlinx.coroutines.launch

import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState

internal class NewCannedMessageAddClick(
    val appState: MainPageState,
    val isCanAdd: State<Boolean>,
    val cannedMessageEditState: CannedMessageEditState,
    val context: Context
) : () -> Unit {

    override fun invoke() {
        // The flag is read when the click happens, not when the handler is built, so the latest
        // state decides.
        if (isCanAdd.value) {
            appState.coroutineScope.launch  {
                cannedMessageEditState.newConnedMessage(context)
            }
        }
    }
}
