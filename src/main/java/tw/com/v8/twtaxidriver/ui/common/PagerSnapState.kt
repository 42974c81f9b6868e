/*
 * Holds Compose state for a snapping list: a swipe flag, the index of the recorded first visible
 * item and its pixel offset. updateScrollToItemPosition stores a layout item, and
 * scrollItemToSnapPosition animates a LazyListState to an index.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class PagerSnapState {
    val isSwiping: MutableState<Boolean> = mutableStateOf(false)
    val firstVisibleItemIndex: MutableIntState = mutableIntStateOf(0)
    val offsetInfo: MutableIntState = mutableIntStateOf(0)

    internal fun updateScrollToItemPosition(itemPos: LazyListItemInfo?) {
        // A null item leaves both stored values unchanged.
        if (itemPos != null) {
            offsetInfo.intValue = itemPos.offset
            firstVisibleItemIndex.intValue = itemPos.index
        }
    }

    internal suspend fun scrollItemToSnapPosition(
        listState: LazyListState,
        position: Int,
    ) {
        listState.animateScrollToItem(position)
    }
}
