/*
 * Zero-argument adapter that calls the close callback with the fixed argument 0.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class SystemMsgCloseAction(
    private val systemMsgCloseCallback: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        systemMsgCloseCallback.invoke(0)
    }
}
