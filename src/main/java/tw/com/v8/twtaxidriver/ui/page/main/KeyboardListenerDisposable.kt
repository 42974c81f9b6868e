/*
 * Removes a global-layout listener from a view's ViewTreeObserver when the Compose
 * DisposableEffect that returned this object leaves composition, ending its layout callbacks.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

internal class KeyboardListenerDisposable(
    private val view: View,
    private val onGlobalListener: ViewTreeObserver.OnGlobalLayoutListener
)
    : DisposableEffectResult {
    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(
            onGlobalListener
        )
    }
}
