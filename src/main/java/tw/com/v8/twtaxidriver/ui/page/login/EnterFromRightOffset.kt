/*
 * Returns a fixed 800 pixel start offset, whatever the full width is.
 */
package tw.com.v8.twtaxidriver.ui.page.login

internal object EnterFromRightOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int) = 800
}
