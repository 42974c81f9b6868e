/*
 * Reports the device's current connection as a DeviceState, covering Wi-Fi, cellular, validated
 * internet and a short label. A missing connectivity service, no active network or no capabilities
 * each give an all-false state.
 */
package tw.com.v8.twtaxidriver.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import tw.com.v8.twtaxidriver.model.DeviceState

class NetworkUtils {
    companion object {
        fun getNetworkStatus(context: Context): DeviceState {
            return (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)
                ?.let { getNetworkStatusAPI23(it) } ?: emptyNetwork()

        }

        /**
         * Reads only the active network, so a second network that is up but not active is not
         * reported.
         */
        @RequiresApi(Build.VERSION_CODES.M)
        private fun getNetworkStatusAPI23(cm: ConnectivityManager): DeviceState {
            val activeNetwork =
                cm.activeNetwork ?: return emptyNetwork()

            val networkCapabilities = cm.getNetworkCapabilities(activeNetwork) ?: return emptyNetwork()

            val isWIFI = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            val CELLULAR =
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            // connected means the system validated internet access, not just that a link exists.
            val TRUSTED = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

            return DeviceState().apply {
                this.wifi = isWIFI
                this.mobile = CELLULAR
                this.connected = TRUSTED
                // Labels are checked in order, so a validated network that is both Wi-Fi and
                // cellular reads "WIFI". "other" means validated but neither transport, and "null"
                // means nothing matched.
                this.info = if (isWIFI) {
                    "WIFI"
                } else if (CELLULAR) {
                    "MOBILE"
                } else if (TRUSTED) {
                    "other"
                } else {
                    "null"
                }
            }
        }

        /**
         * info is left unset here, unlike in the path above.
         */
        private fun emptyNetwork(): DeviceState {
            return DeviceState().apply {
                this.wifi = false
                this.mobile = false
                this.connected = false
            }
        }
    }

}
