/*
 * Deletes the messages under the currently chosen bookmark: the ALL bookmark passes the whole
 * msgList to deleteAllMsg, and any other bookmark keeps only messages whose type equals it and
 * passes that subset to deleteMsgList.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.enums.MsgTypeName
import tw.com.v8.twtaxidriver.model.IveMsg

internal class DeleteMessagesAction(
    private val viewModel: MainViewModel
) : () -> Unit {
    override fun invoke() {
        if (MsgTypeName.ALL.value == viewModel.bookmarkChosen) {
            viewModel.deleteAllMsg(viewModel.msgList)
        } else {
            val targetMsgList: MutableList<IveMsg> = mutableListOf()
            for (msg in viewModel.msgList) {
                if (msg.type == viewModel.bookmarkChosen) {
                    targetMsgList.add(msg)
                }
            }
            viewModel.deleteMsgList(targetMsgList)
        }
    }
}
