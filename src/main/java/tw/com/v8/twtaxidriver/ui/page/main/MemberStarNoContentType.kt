/*
 * A content-type lambda that returns null for every item, so all items share a single type.
 */
package tw.com.v8.twtaxidriver.ui.page.main

object MemberStarNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? = null
}
