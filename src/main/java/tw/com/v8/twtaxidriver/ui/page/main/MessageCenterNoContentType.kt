/*
 * Content-type function that ignores its item and always returns null.
 */
package tw.com.v8.twtaxidriver.ui.page.main

object MessageCenterNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
