package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.DisposableEffectResult
import tw.com.v8.twtaxidriver.ui.state.FareState

/**
 * 釋放時初始化車資輸入檢查
 */
class FareInputCheckDisposable(private val fareState: FareState) :
    DisposableEffectResult {
    /**
     * Resets the fare input check whenever the effect is disposed or restarted.
     */
    override fun dispose() {
        fareState.paymentState.fareInputCheckInit()
    }
}
