/*
 * Back-click handler that simply forwards to the supplied callback.
 */
package tw.com.v8.twtaxidriver.ui.page.main

private class PasswordScreenBackClick(
    private val onBackCallback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBackCallback()
    }
}
