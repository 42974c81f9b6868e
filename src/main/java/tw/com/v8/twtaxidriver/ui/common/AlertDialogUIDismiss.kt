/*
 * Forwards each invoke to an optional dismiss callback, and does nothing when that callback is
 * null.
 */
package tw.com.v8.twtaxidriver.ui.common

internal class AlertDialogUIDismiss(
    private val dismissCallback: (() -> Unit)?
) :
    Function0<kotlin.Unit> {
    override fun invoke() {
        dismissCallback?.invoke()
    }
}
