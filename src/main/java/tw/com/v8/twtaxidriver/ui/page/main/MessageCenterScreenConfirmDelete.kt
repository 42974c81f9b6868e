/*
 * Asks for confirmation before the selected messages are deleted. When isSelectMsg is true, it
 * passes a message built from string resources to PublicMsgManager.addBasicMsg. That message's
 * confirm option runs MessageCenterScreenDeleteSelected with the same viewModel, list and
 * isSelecting. When isSelectMsg is false, the call does nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.model.IveMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption

class MessageCenterScreenConfirmDelete(
    private val isSelectMsg: MutableState<Boolean>,
    private val context: Context,
    private val viewModel: MainViewModel,
    private val msgSelectedList: List<IveMsg>,
    private val isSelecting: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        // isSelectMsg is read when the callable is invoked, not when it is built, so the check
        // follows the current state. msgSelectedList, however, is the list passed in at
        // construction.
        if (isSelectMsg.value) {
            PublicMsgManager.addBasicMsg(
                PublicMsg.createMsg(
                    title = context.getString(R.string.msg_center_confirm_delete_title),
                    msg = context.getString(R.string.msg_center_confirm_delete_selected_msg),
                    firstOption = PublicMsgOption(
                        optionText = context.getString(R.string.msg_center_confirm_delete),
                        optionAction = MessageCenterScreenDeleteSelected(viewModel, msgSelectedList, isSelecting)
                    ),
                    secondOption = PublicMsgOption(optionText = context.getString(R.string.cancel))
                )
            )
        }
    }
}
