package tw.com.v8.twtaxidriver.ui.page.main

/** contentType is per-item; map index to that item and return its type. */
class MemberStarContentTypeByIndex(private val contentType: (Int) -> Any?, private val items: List<Int>) : (Int) -> Any? {
    /**
     * items[index] throws if index is out of range, so the index must stay within items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
