package tw.com.v8.twtaxidriver.utils

import android.content.Context
import android.location.LocationManager

/**
 * Whether the device's GPS provider is turned on.
 */
fun isOpenGps(context: Context): Boolean {
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}
