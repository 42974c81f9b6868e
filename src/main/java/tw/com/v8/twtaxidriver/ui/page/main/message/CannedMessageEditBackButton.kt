/*
 * Wraps cannedMessageBackAction as a no-argument click handler, passing along the Context, page
 * state and edit state it was built with so it can serve as an onClick.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import android.content.Context
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState

class CannedMessageEditBackButton(
    private val context: Context,
    private val appState: MainPageState,
    private val cannedMessageEditState: CannedMessageEditState
) : () -> Unit {
    override fun invoke() {
        cannedMessageBackAction(context, appState, cannedMessageEditState)
    }
}
