/*
 * Backs a scrolling picker by keeping the options, the list and fling state, and the selected
 * value, and by turning list rows into display text. The list has visibleItemsMiddle blank rows at
 * each end, so the first and last options can scroll to the middle.
 */
package tw.com.v8.twtaxidriver.ui.common

import android.content.Context
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

class PickerDataState(
    val type: PickerDateType,
    val visibleItemsCount: Int,     // counts
    private val visibleItemsMiddle: Int,
    val startIndex: Int,
    val listState: LazyListState,
    val flingBehavior: FlingBehavior,
    private val optionListList: List<PickData>,
) {
    var selectedItem by mutableIntStateOf(0)
    var selectAction: ((PickerDateType, Int) -> Unit)? = null

    init {
        // startIndex must be a valid option index, or construction throws.
        selectedItem = optionListList[startIndex].value
    }

    fun getItemString(context: Context, index: Int): String {
        // Row indices are shifted by the padding. With visibleItemsMiddle 2, rows 0 and 1 return
        // an empty string and row 2 shows option 0.
        val item = optionListList.getOrNull(index - visibleItemsMiddle) ?: return ""
        return context.getString(item.strRes, item.value)
    }

    val listScrollCount: Int = optionListList.size + visibleItemsMiddle * 2

    fun getSelectForStartIndex(index: Int): Int {
        // Out-of-range indices are clamped. For example, -3 gives the first option and size+5
        // gives the last.
        val checkIndex = when {
            index in optionListList.indices -> index
            index in Int.MIN_VALUE..<0 -> 0
            else -> optionListList.size - 1
        }
        return optionListList[checkIndex].value
    }
}
