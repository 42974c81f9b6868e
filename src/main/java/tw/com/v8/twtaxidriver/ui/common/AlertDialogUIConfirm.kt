/*
 * Adapts a confirm callback into a Function0 that forwards each invoke to it.
 */
package tw.com.v8.twtaxidriver.ui.common

internal class AlertDialogUIConfirm(
    private val confirmClick: () -> Unit
) :
    Function0<kotlin.Unit> {
    override fun invoke() {
        confirmClick.invoke()
    }
}
