package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.DisposableEffectResult
import tw.com.v8.twtaxidriver.ui.state.FareState

private class FareInputCheckDisposable(
    private val fareState: FareState
) : DisposableEffectResult {
    /**
     * Resets the fare input check when the effect leaves composition or restarts.
     */
    override fun dispose() {
        fareState.paymentState.fareInputCheckInit()
    }
}
