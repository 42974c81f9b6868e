/*
 * Wraps a confirm callback as a function object that calls it on each invocation.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal class ConfirmPhotoConfirmClick(
    private val confirmCallback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        confirmCallback.invoke()
    }
}
