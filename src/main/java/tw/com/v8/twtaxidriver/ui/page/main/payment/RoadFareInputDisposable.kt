package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.DisposableEffectResult
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.DriverState

class RoadFareInputDisposable(
    private val driverState: DriverState,
    private val viewModel: MainViewModel
) : DisposableEffectResult {

    /**
     * On leaving composition, resets busy, the input-page flag and the pending meter action.
     */
    override fun dispose() {
        driverState.busy = false
        viewModel.roadFareInputPage = false
        driverState.roadMeterFareAction = null
    }
}
