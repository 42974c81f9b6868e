/*
 * A file-private Function0 that forwards each invoke to the supplied onSelectInOperation callback.
 */
package tw.com.v8.twtaxidriver.ui.common

private class BusinessStatusInOperation(
    private val onSelectInOperation: () -> Unit,
) : Function0<kotlin.Unit> {
    override fun invoke() = onSelectInOperation.invoke()
}
