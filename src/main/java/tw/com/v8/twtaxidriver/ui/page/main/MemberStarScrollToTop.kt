/*
 * Jumps listState to the first item at zero offset.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyListState

/** 捲回列表第一列。 */
internal suspend fun memberStarScrollToTop(listState: LazyListState) {
    listState.scrollToItem(0, 0)
}
