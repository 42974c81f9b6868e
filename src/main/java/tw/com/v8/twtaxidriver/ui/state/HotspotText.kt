/*
 * Pairs a LatLng position with a title string as one immutable value.
 */
package tw.com.v8.twtaxidriver.ui.state

import com.google.android.gms.maps.model.LatLng

data class HotspotText(val loc: LatLng, val title: String)
