package tw.com.v8.twtaxidriver.ui.page.main.old

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

/**
 * Watches the default network between register and unRegister: onConnect runs on the main thread
 * each time a network becomes available.
 */
class NetWorkCallback(private val onConnect: () -> Unit) : ConnectivityManager.NetworkCallback() {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var isRegistered = false

    fun register(context: Context) {
        if (isRegistered) return
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return
        runCatching { manager.registerDefaultNetworkCallback(this) }
            .onSuccess { isRegistered = true }
    }

    fun unRegister(context: Context) {
        if (!isRegistered) return
        isRegistered = false
        context.getSystemService(ConnectivityManager::class.java)?.let { manager ->
            runCatching { manager.unregisterNetworkCallback(this) }
        }
    }

    override fun onAvailable(network: Network) {
        mainHandler.post { onConnect() }
    }
}
