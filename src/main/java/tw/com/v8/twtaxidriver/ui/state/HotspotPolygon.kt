/*
 * Bundles a polygon's LatLng vertices with its fill and stroke color values.
 */
package tw.com.v8.twtaxidriver.ui.state

import com.google.android.gms.maps.model.LatLng

data class HotspotPolygon(val fillColor: Int, val strokeColor: Int, val area: List<LatLng>)
