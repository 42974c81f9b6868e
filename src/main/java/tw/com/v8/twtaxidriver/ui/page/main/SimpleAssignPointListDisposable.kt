/*
 * A disposal result that marks the simple assign point page as no longer shown by clearing the
 * driver state flag.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.DisposableEffectResult

import tw.com.v8.twtaxidriver.ui.state.DriverState

internal class SimpleAssignPointListDisposable(
    private val driverState: DriverState
) : DisposableEffectResult {
    override fun dispose() {
        driverState.isSimpleAssignPointPageDisplay = false
    }
}
