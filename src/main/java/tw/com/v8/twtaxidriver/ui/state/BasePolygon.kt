package tw.com.v8.twtaxidriver.ui.state

import com.google.android.gms.maps.model.LatLng

/**
 * One area drawn on the map as a filled polygon, e.g. a rank's dispatch or join area; [area] is
 * its outline in order.
 */
data class BasePolygon(val area: List<LatLng>)
