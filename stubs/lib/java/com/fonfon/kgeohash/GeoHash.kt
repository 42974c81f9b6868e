/*
 * Stand-in for kgeohash (com.fonfon.kgeohash, not served by Maven Central): decodes a geohash
 * string into the cell it names. Only what the app uses: String.toGeoHash() and the cell's
 * bounding box with its corners and centre as android Locations.
 */
package com.fonfon.kgeohash

import android.location.Location

private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"

class BoundingBox(val minLat: Double, val minLon: Double, val maxLat: Double, val maxLon: Double) {
    val topLeft: Location get() = location(maxLat, minLon)
    val topRight: Location get() = location(maxLat, maxLon)
    val bottomRight: Location get() = location(minLat, maxLon)
    val bottomLeft: Location get() = location(minLat, minLon)
    val center: Location get() = location((minLat + maxLat) / 2, (minLon + maxLon) / 2)

    private fun location(lat: Double, lon: Double) = Location("geohash").apply {
        latitude = lat
        longitude = lon
    }
}

class GeoHash(val hash: String) {
    /** Halves the longitude and latitude ranges in turn, one bit at a time, five bits a char. */
    val boundingBox: BoundingBox by lazy {
        var minLat = -90.0; var maxLat = 90.0
        var minLon = -180.0; var maxLon = 180.0
        var isLon = true
        for (c in hash.lowercase()) {
            val value = BASE32.indexOf(c)
            require(value >= 0) { "not a geohash character: $c" }
            for (bit in 4 downTo 0) {
                val on = (value shr bit) and 1 == 1
                if (isLon) {
                    val mid = (minLon + maxLon) / 2
                    if (on) minLon = mid else maxLon = mid
                } else {
                    val mid = (minLat + maxLat) / 2
                    if (on) minLat = mid else maxLat = mid
                }
                isLon = !isLon
            }
        }
        BoundingBox(minLat, minLon, maxLat, maxLon)
    }
}

fun String.toGeoHash(): GeoHash = GeoHash(this)
