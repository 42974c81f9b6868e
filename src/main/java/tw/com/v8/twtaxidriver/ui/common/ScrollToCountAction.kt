/*
 * Jumps the list to item index count without animation; because scrollToItem suspends, the call is
 * launched in the given scope.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToCountAction(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val count: Int
) : () -> Unit {
    override fun invoke() {
        scope.launch { listState.scrollToItem(count) }
    }
}
