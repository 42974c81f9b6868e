/*
 * Forwards each invocation to the wrapped callback, adding nothing else.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal class TaxiApplyViewModelShowErrorToUploadCallback(
    private val callback: () -> Unit,
): () -> Unit {
    override operator fun invoke() {
        callback.invoke()
    }
}
