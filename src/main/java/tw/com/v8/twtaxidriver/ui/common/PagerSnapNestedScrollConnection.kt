/*
 * Nested-scroll hook that turns a finger drag on a lazy list into a snap. Drag deltas only raise
 * the shared isSwiping flag and consume nothing, so the list scrolls normally. When the fling
 * ends, a drag that happened hands the first visible row to the PagerSnapState and then calls
 * scrollTo. Flings or scrolls with no drag leave the position alone.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class PagerSnapNestedScrollConnection(
    private val state: PagerSnapState,
    private val listState: LazyListState,
    private val scrollTo: () -> Unit
) : NestedScrollConnection {

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset = when (source) {
        NestedScrollSource.Drag -> onScroll()
        else -> Offset.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset = when (source) {
        NestedScrollSource.Drag -> onScroll()
        else -> Offset.Zero
    }

    /**
     * Returning Offset.Zero leaves the whole delta to the list itself.
     */
    private fun onScroll(): Offset {
        state.isSwiping.value = true
        return Offset.Zero
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity
    ): Velocity {
        if (state.isSwiping.value) {
            // Records the target before scrollTo runs. If no row is visible, firstOrNull passes
            // null.
            state.updateScrollToItemPosition(listState.layoutInfo.visibleItemsInfo.firstOrNull())
            scrollTo()
        }
        // Cleared on every fling end, so the next gesture starts from a false flag.
        state.isSwiping.value = false
        return Velocity.Zero
    }
}
