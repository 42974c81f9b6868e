/*
 * Exposes the index of the topmost visible row of a lazy list.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.lazy.LazyListState

internal fun firstVisibleItemIndex(
    lazyListState: LazyListState
) = lazyListState.firstVisibleItemIndex
