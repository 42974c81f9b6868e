package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/**
 * Cancels the 3-second SOS check when the effect leaves the composition.
 */
internal object CheckSosStateEffect : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {
        return object : DisposableEffectResult {
            override fun dispose() {
                // Runs when the effect leaves the composition or its keys change, stopping the
                // pending 3-second check.
                cancel3SecCheck()
            }
        }

    }
}
