/*
 * Wraps leftRotationCallback as a no-argument function that forwards each call.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal class PhotoEditLeftRotationAction(private val leftRotationCallback: () -> Unit) : () -> Unit {
    override fun invoke() {
        leftRotationCallback()
    }

}
