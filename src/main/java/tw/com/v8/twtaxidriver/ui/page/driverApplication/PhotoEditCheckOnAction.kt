/*
 * Wraps checkOnCallback as a no-argument function that forwards each call.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal class PhotoEditCheckOnAction(private val checkOnCallback: () -> Unit) : () -> Unit{
    override fun invoke() {
        checkOnCallback()
    }
}
