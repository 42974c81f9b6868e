/*
 * Asks for confirmation before deleting messages: it builds a two-option message from string
 * resources and hands it to PublicMsgManager, and the message's first option carries a
 * DeleteMessagesAction bound to the view model. The same click also collapses the more menu and
 * records a status label in bodyContent.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption

internal class DeleteAllConfirmAction(
    private val context: Context,
    private val expandedMore: MutableState<Boolean>,
    private val bodyContent: MutableState<String>,
    private val viewModel: MainViewModel
) : () -> Unit {
    override fun invoke() {
        val msg = PublicMsg.createMsg(
            title = context.getString(R.string.msg_center_confirm_delete_title),
            msg = context.getString(R.string.msg_center_confirm_delete_all_msg),
            firstOption = PublicMsgOption(
                optionText = context.getString(R.string.msg_center_confirm_delete),
                optionAction = DeleteMessagesAction(viewModel)
            ),
            secondOption = PublicMsgOption(optionText = context.getString(R.string.cancel))
        )
        // Nothing is deleted at this point; deletion only happens if the first option's action is
        // later invoked.
        PublicMsgManager.addBasicMsg(msg)
        expandedMore.value = false
        bodyContent.value = "all delete"
    }
}
