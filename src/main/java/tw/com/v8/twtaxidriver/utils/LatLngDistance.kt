package tw.com.v8.twtaxidriver.utils

import android.location.Location

/**
 * The straight-line distance in metres between two points given by latitude and longitude.
 */
fun getLatLngDistance(startLat: Double, startLng: Double, endLat: Double, endLng: Double): Double {
    val result = FloatArray(1)
    Location.distanceBetween(startLat, startLng, endLat, endLng, result)
    return result[0].toDouble()
}
