/*
 * Backs one wheel of a scrolling date picker that is built on a LazyList. The list is padded with
 * visibleItemsMiddle blank rows at each end, so the first and last real options can reach the
 * middle slot. Row indexes are shifted back by that padding before they are looked up in the
 * option list. The selection is kept as Compose state.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

class PickerDataState(
    val type: PickerDateType,
    val visibleItemsCount: Int,
    val visibleItemsMiddle: Int,
    val startIndex: Int,
    val listState: LazyListState,
    val flingBehavior: FlingBehavior,
    private val optionListList: List<PickData>
) {
    /**目前的選取值*/
    var selectedItem: Int by mutableIntStateOf(optionListList[startIndex].value)

    /**
     * Called with this picker's type and the chosen value, if a listener has been set.
     */
    var selectAction: ((PickerDateType, Int) -> Unit)? = null

    /**因為使用LazyColumn, 會要掃出中間隱藏的item, 所以延伸原本數量*/
    val listScrollCount: Int = optionListList.size + visibleItemsMiddle * 2

    fun getItemString(context: Context, index: Int): String {
        // Undoes the top padding: with visibleItemsMiddle 2, row 2 is option 0 and rows 0 and 1
        // are blank padding.
        val fixIndex = index - visibleItemsMiddle
        return if (fixIndex in optionListList.indices) {
            context.getString(optionListList[fixIndex].strRes, optionListList[fixIndex].value)
        } else {
            "77日"
        }
    }

    /**
     * 提供Picker 啟動時的資料
     */
    fun getSelectForStartIndex(index: Int): Int {
        // Clamps the index into range, so with 3 options -4 gives 0 and 5 gives 2; the option list
        // must not be empty.
        val fixIndex = when (index) {
            in optionListList.indices -> index
            in Int.MIN_VALUE until 0 -> 0
            else -> optionListList.size - 1
        }
        return optionListList[fixIndex].value
    }

    companion object
}
