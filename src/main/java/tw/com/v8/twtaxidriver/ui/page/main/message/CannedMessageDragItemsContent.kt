/*
 * Renders the list entry at an index by wrapping that message's row in a reorderable item tied to
 * the shared drag state.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState
import tw.com.v8.twtaxidriver.model.CannedMessage

internal class CannedMessageDragItemsContent(
    private val items: List<CannedMessage>,
    private val state: ReorderableLazyListState,
) : (@Composable (LazyItemScope, Int) -> Unit) {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The key is the message uuid, the same key that CannedMessageKey gives the lazy list, so
        // drag tracking follows the item.
        scope.ReorderableItem(
            reorderableState = state,
            key = item.uuid,
            content = CannedMessageDragItemContent(item)
        )
    }
}
