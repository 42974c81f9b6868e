/*
 * Immutable value holding a hotspot's hash, title, and fill and stroke colors with their alphas.
 */
package tw.com.v8.twtaxidriver.model

data class CallCarHotspot(
    val hash: String,
    val title: String,
    val fillColor: Int,
    val fillColorAlpha: Double,
    val strokeColor: Int,
    val strokeColorAlpha: Double
)
