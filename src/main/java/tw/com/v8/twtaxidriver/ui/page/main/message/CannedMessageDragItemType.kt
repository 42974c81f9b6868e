package tw.com.v8.twtaxidriver.ui.page.main.message

import tw.com.v8.twtaxidriver.model.CannedMessage

/**
 * Gives every row the same content type, so row compositions can be reused for any item.
 */
internal class CannedMessageDragItemType(
    private val items: List<CannedMessage>,
) : (Int) -> Any? {
    /**
     * All items share the same (null) content type.
     */
    override fun invoke(index: Int): Any? {
        // Still throws for an index outside items, even though the value is unused.
        items[index]
        return null
    }
}
