/*
 * Wraps an onBack callback in a file-private function object that forwards each invocation to it.
 */
package tw.com.v8.twtaxidriver.ui.page.main

private class RequestBackAction(
    private val onBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBack()
    }
}
