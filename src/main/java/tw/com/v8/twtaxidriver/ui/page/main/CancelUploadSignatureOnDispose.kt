/*
 * Compose disposal result that cancels the driver state's signature upload job when its owning
 * effect is disposed.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.DisposableEffectResult
import tw.com.v8.twtaxidriver.ui.state.DriverState

class CancelUploadSignatureOnDispose(
    private val driverState: DriverState,
) : DisposableEffectResult {
    override fun dispose() {
        driverState.cancelUploadSignatureJob()
    }
}
