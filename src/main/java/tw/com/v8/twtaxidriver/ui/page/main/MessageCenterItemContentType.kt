/*
 * Maps an index to contentType of items[index]; bad indexes throw.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class MessageCenterItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
): (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
