/*
 * Compose effect cleanup that unregisters the update progress receiver from the
 * LocalBroadcastManager.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Keeps the exact receiver instance so that dispose removes that registration.
 */
internal class UnregisterReceiverDisposable(
    private val context: Context,
    private val receiver: UpdateProgressReceiver,
) : DisposableEffectResult {
    override fun dispose() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }
}
