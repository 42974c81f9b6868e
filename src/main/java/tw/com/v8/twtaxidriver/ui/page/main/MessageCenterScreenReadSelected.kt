/*
 * Marks the selected messages as read through viewModel and clears isSelecting, but only if
 * isSelectMsg is true when invoked.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.MutableState
import tw.com.v8.twtaxidriver.model.IveMsg

class MessageCenterScreenReadSelected(
    private val isSelectMsg: MutableState<Boolean>,
    private val viewModel: MainViewModel,
    private val msgSelectedList: List<IveMsg>,
    private val isSelecting: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        // When it is false, neither the view model nor isSelecting is touched.
        if (isSelectMsg.value) {
            viewModel.readMsgList(msgSelectedList)
            isSelecting.value = false
        }
    }
}
