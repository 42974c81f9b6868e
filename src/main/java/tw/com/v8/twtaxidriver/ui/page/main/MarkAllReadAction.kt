/*
 * Marks the messages under the chosen bookmark as read from the more menu: it collapses the menu,
 * sets a status label, then passes the matching messages to readMsgList.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.MutableState
import tw.com.v8.twtaxidriver.enums.MsgTypeName
import tw.com.v8.twtaxidriver.model.IveMsg

internal class MarkAllReadAction(
    private val expandedMore: MutableState<Boolean>,
    private val bodyContent: MutableState<String>,
    private val viewModel: MainViewModel,
    private val isSelecting: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedMore.value = false
        bodyContent.value = "all read"
        val targetMsgList: MutableList<IveMsg> = mutableListOf()
        for (msg in viewModel.msgList) {
            // With the ALL bookmark chosen, every message passes this test whatever its type;
            // otherwise only an exact type match does.
            if (msg.type == viewModel.bookmarkChosen || MsgTypeName.ALL.value == viewModel.bookmarkChosen) {
                targetMsgList.add(msg)
            }
        }
        viewModel.readMsgList(targetMsgList)
        isSelecting.value = true
        isSelecting.value = false
    }
}
