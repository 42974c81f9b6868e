/*
 * Converts an Android Location into a Maps LatLng.
 */
package tw.com.v8.twtaxidriver.utils

import android.location.Location
import com.google.android.gms.maps.model.LatLng

fun Location.toLatLng(): LatLng {
    return LatLng(this.latitude, this.longitude)
}
