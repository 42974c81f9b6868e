/*
 * When invoked, builds a confirmation message from string resources and passes it to
 * PublicMsgManager.addBasicMsg. The first option carries a MessageCenterMsgDeleteAction, so
 * deletion and navigating up happen only if that option is chosen. The fields are passed through
 * to that action unchanged.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.navigation.NavHostController
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.model.IveMsg
import tw.com.v8.twtaxidriver.ui.state.MessageDetail
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption

class MessageCenterMsgDeleteDialog(
    private val context: Context,
    private val msgDetail: MessageDetail,
    private val navController: NavHostController,
    private val onMsgDeleteClick: (IveMsg) -> Unit
): () -> Unit {
    override fun invoke() {
        PublicMsgManager.addBasicMsg(
            PublicMsg.createMsg(
                title = context.getString(R.string.msg_center_confirm_delete_title),
                msg = context.getString(R.string.msg_center_confirm_delete_msg),
                firstOption = PublicMsgOption(
                    optionText = context.getString(R.string.msg_center_confirm_delete),
                    optionAction = MessageCenterMsgDeleteAction(msgDetail, navController, onMsgDeleteClick)
                ),
                secondOption = PublicMsgOption(optionText = context.getString(R.string.cancel))
            )
        )
    }
}
