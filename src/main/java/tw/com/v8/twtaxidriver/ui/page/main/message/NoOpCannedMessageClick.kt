/*
 * A canned message click callback that ignores both arguments and does nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

private object NoOpCannedMessageClick : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) { }
}
