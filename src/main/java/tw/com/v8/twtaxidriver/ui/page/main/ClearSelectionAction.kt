/*
 * Leaves message selection mode by emptying the shared selected-message list and setting the
 * isSelecting state back to false.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.MutableState
import tw.com.v8.twtaxidriver.model.IveMsg

private class ClearSelectionAction(
    private val msgSelectedList: MutableList<IveMsg>,
    private val isSelecting: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        msgSelectedList.clear()
        isSelecting.value = false
    }
}
