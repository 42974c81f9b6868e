/*
 * Suspends for 50 ms, then animates the given lazy list back to its first item.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

private suspend fun scrollToTop(listState: LazyListState) {
    delay(50)
    listState.animateScrollToItem(0)
}
