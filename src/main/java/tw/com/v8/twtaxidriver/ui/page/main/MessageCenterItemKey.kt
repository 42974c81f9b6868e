/*
 * Maps an index to key of items[index]; bad indexes throw.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class MessageCenterItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>
): (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
