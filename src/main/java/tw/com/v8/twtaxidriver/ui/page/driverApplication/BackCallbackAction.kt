/*
 * Wraps a no-argument callback as a Function0 that forwards each invocation.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import kotlin.Unit

internal class BackCallbackAction(
    private val backCallback: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        backCallback()
    }
}
