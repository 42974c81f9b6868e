/*
 * Moves a pager to one fixed page with animation when invoked.
 */
package tw.com.v8.twtaxidriver.ui.page.main.queryteam

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToTabAction(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // animateScrollToPage suspends, so it runs in a coroutine of the given scope, and invoke
        // returns before the scroll ends.
        coroutineScope.launch {
            pagerState.animateScrollToPage(index)
        }
    }
}
