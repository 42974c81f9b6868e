/*
 * Wraps reTakePicCallback as a no-argument function that forwards each call.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal class ReTakePicAction(private val reTakePicCallback: () -> Unit) : () -> Unit{
    override fun invoke() {
        reTakePicCallback()
    }
}
