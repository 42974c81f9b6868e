/*
 * Wraps caller content in a Box whose nested-scroll connection snaps a lazy list to whole items.
 * The content gets the LazyListState it must attach to its list, so the connection and the snap
 * scroll act on the same list. When the connection calls back, the code reads the index and offset
 * held in PagerSnapState and picks the first visible item, or the next one once over half an
 * item's width has scrolled past. The scroll is launched on the composition's coroutine scope,
 * because the callback is not a suspend context.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.launch
import kotlin.math.abs

@Composable
fun rememberPagerSnapState(): PagerSnapState {
    return remember {
        PagerSnapState()
    }
}

@Composable
fun ComposePagerSnapHelper(
    width: Dp,
    modifier: Modifier = Modifier,
    context: @Composable (LazyListState) -> Unit,
) {
    val snapState = rememberPagerSnapState()
    val listState: LazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Converted to whole pixels so it can be compared with the pixel offset below.
    val widthPx = with(LocalDensity.current) { width.roundToPx() }

    val nestedScrollConnection: NestedScrollConnection =
        remember(snapState, listState) {
            PagerSnapNestedScrollConnection(
                state = snapState,
                listState = listState,
            ) {
                val firstVisibleItemIndex: Int = snapState.firstVisibleItemIndex.value
                val offset: Int = snapState.offsetInfo.value

                // Show less than half of the first visible item
                val abs = abs(offset)
                // The sign of the offset is dropped, so only its size counts. With widthPx 100,
                // the half is 50 under integer division. An offset of -60 snaps to the next index,
                // while -50 stays on the current one.
                val position = if (abs > widthPx / 2) {
                    firstVisibleItemIndex + 1
                } else {
                    firstVisibleItemIndex
                }

                coroutineScope.launch {
                    snapState.scrollItemToSnapPosition(listState, position)
                }
            }
        }

    Box(
        modifier = modifier.nestedScroll(nestedScrollConnection),
        contentAlignment = Alignment.TopStart
    ) {
        // The content must give this state to its lazy list, or snapping moves a list nobody
        // shows.
        context(listState)
    }
}
