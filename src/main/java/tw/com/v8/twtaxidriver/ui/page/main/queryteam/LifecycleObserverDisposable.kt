/*
 * Acts as a DisposableEffectResult whose dispose detaches the held observer from the owner's
 * lifecycle, so the observer gets no more events.
 */
package tw.com.v8.twtaxidriver.ui.page.main.queryteam

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
): DisposableEffectResult {
    override fun dispose() = lifecycleOwner.lifecycle.removeObserver(observer)
}
