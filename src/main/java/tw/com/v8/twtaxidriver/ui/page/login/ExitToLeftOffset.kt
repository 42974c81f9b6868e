/*
 * Returns a fixed -800 pixel end offset and ignores the incoming width.
 */
package tw.com.v8.twtaxidriver.ui.page.login

internal object ExitToLeftOffset : (Int) -> Int {
    override fun invoke(it: Int) = -800
}
