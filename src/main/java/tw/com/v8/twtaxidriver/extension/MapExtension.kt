/*
 * Location helpers that convert to a Maps LatLng and check for mock locations, treating a null
 * location as not mocked.
 */
package tw.com.v8.twtaxidriver.extension

import android.location.Location
import android.os.Build

import com.google.android.gms.maps.model.LatLng

fun Location.toLatLng() = LatLng(latitude, longitude)
fun Location?.isMockLocation() = this?.let {
    // isMock is used from API 31 (S); older versions use the deprecated isFromMockProvider.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        it.isMock
    } else {
        @Suppress("DEPRECATION")
        it.isFromMockProvider
    }
} ?: false
