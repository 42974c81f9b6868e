/*
 * Supplies a DisposableEffectResult whose dispose does nothing, for effects without cleanup.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.DisposableEffectResult

internal class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {}
}
