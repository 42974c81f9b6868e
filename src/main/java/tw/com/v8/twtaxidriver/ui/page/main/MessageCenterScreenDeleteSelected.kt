/*
 * Deletes every message in msgSelectedList through viewModel, then sets isSelecting to false.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.MutableState
import tw.com.v8.twtaxidriver.model.IveMsg

class MessageCenterScreenDeleteSelected(
    private val viewModel: MainViewModel,
    private val msgSelectedList: List<IveMsg>,
    private val isSelecting: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        viewModel.deleteMsgList(msgSelectedList)
        isSelecting.value = false
    }
}
