package tw.com.v8.twtaxidriver.ui.page.main.message

import tw.com.v8.twtaxidriver.model.CannedMessage

/**
 * Adapts a key function taking (index, item) to the index-only form that lazy list items expect.
 */
internal class CannedMessageDragItemKey(
    private val key: (Int, CannedMessage) -> Any,
    private val items: List<CannedMessage>,
) : (Int) -> Any {

    /**
     * Returns the key of the item at [index], built by [key].
     */
    override fun invoke(index: Int): Any {
        // Throws for an index outside items.
        return key(index, items[index])
    }
}
