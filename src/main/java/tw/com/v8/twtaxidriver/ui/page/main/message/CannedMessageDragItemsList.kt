/*
 * Adds the edit state's drag list to a lazy list, one entry per message, keyed by uuid through
 * CannedMessageKey, with one null content type and reorderable row content.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.foundation.lazy.LazyListScope
import org.burnoutcrew.reorderable.ReorderableLazyListState
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState

internal class CannedMessageDragItemsList(
    private val cannedMessageEditState: CannedMessageEditState,
    private val state: ReorderableLazyListState,
) : ((LazyListScope) -> Unit) {
    override fun invoke(scope: LazyListScope) {
        // The list is read once, so the count, keys, types and content all use the same list
        // reference in this call.
        val dragMessageEditList = cannedMessageEditState.dragMessageEditList
        scope.apply {
            items(
                count = dragMessageEditList.size,
                key = CannedMessageDragItemKey(
                    CannedMessageKey,
                    dragMessageEditList
                ),
                contentType = CannedMessageDragItemType(dragMessageEditList),
                itemContent = CannedMessageDragItemsContent(dragMessageEditList, state)
            )
        }
    }
}
