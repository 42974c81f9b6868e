/*
 * Jumps the list to row selectTime without animation, suspending until done.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToSelectedItem(
    lazyListState: LazyListState,
    selectTime: Int
) = lazyListState.scrollToItem(index = selectTime)
