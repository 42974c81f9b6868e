/*
 * Deletes the message currently in msgDetail through onMsgDeleteClick, if there is one, then
 * navigates up.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.navigation.NavHostController
import tw.com.v8.twtaxidriver.model.IveMsg
import tw.com.v8.twtaxidriver.ui.state.MessageDetail

class MessageCenterMsgDeleteAction(
    private val msgDetail: MessageDetail,
    private val navController: NavHostController,
    private val onMsgDeleteClick: (IveMsg) -> Unit
): () -> Unit{
    override fun invoke() {
        msgDetail.currentMsg?.let {
            onMsgDeleteClick(it)
        }
        // This runs even when currentMsg is null, so the screen still closes.
        navController.navigateUp()
    }
}
