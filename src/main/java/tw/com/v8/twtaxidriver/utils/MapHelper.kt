/*
 * Drives one GoogleMap for the driver screen. It keeps a single car marker following the device,
 * switches the day or night map style, frames areas, and manages high-speed-rail car markers and
 * drawn polygons. moveCarTo creates the car marker on its first call and places the camera at
 * zoomLevel. After that, isMoveCarSetZoom makes later calls keep the user's current zoom. Later
 * calls also slide the camera only every fifth call or after a jump of more than 20 m. Markers and
 * polygons added here are kept in lists, so clearMarker and clearArea can remove exactly those.
 */
package tw.com.v8.twtaxidriver.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.PolyUtil
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Driver
import tw.com.v8.twtaxidriver.model.HighSpeedRailCarLoc
import tw.com.v8.twtaxidriver.old.tools.MapMarkerHelper
import tw.com.v8.twtaxidriver.old.tools.MapUtil

@SuppressLint("MissingPermission")
class MapHelper(val map: GoogleMap?, private var nightModeEnabled: Boolean, private val context: Context?) {
    /**
     * Nothing in this class assigns it, so it acts as the fixed zoom for first placement and as
     * the closest zoom allowed after showBonds.
     */
    var zoomLevel = 17f
        private set
    /**
     * Position where the marker was last moved, used for the 20 m jump check.
     */
    private var lastUpdateLatLng: LatLng? = null
    private var locationMarker: Marker? = null
    private val markers: MutableList<Marker> = mutableListOf()
    private val polygons: MutableList<Polygon> = mutableListOf()
    /**
     * Counts calls on an existing marker; the postfix increment makes calls 0, 5, 10 and so on
     * update unconditionally.
     */
    private var moveCounter = 0
    /**
     * Only appears in log messages.
     */
    var pageTag: String = ""

    /**
     * False until the camera has been placed once with zoomLevel; afterwards camera moves keep
     * whatever zoom is on screen.
     */
    private var isMoveCarSetZoom = false

    fun moveCarTo(location: Location) {
        moveCarTo(location, location.toLatLng())
    }

    /**
     * The style is chosen from the preference helper, not from the constructor flag, which this
     * call overwrites. The marker icon is refreshed only when both context and map exist.
     */
    fun checkMapAutoSwitch(helper: PreferenceHelper) {
        nightModeEnabled = MapUtil.isNightMode(helper)
        val mapStyle = if (nightModeEnabled) R.raw.map_night_mode else R.raw.map_day_mode
        try {
            val success = context?.let { map?.setMapStyle(MapStyleOptions.loadRawResourceStyle(it, mapStyle)) }
            success?.let {
                if (!it) {
                    log.debug("checkMap parsing failed.")
                }
                setIcon(locationMarker)
            }
        } catch (e: Resources.NotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            log.error("checkMap style. Error $e")
        }
    }


    /**
     * cameraLocation may differ from the car position or be null. When it is null only the marker
     * moves, and on the first call isMoveCarSetZoom stays false.
     */
    fun moveCarTo(location: Location, cameraLocation: LatLng?) {
        val locationLatLng = location.toLatLng()
        var locMarket = this.locationMarker
        log.debug("move car to pageTag: $pageTag locMarket: $locMarket")
        // First call: create the marker and place the camera once, then return without the
        // throttling below.
        if (locMarket == null) {
            locMarket = getLocationMarker(locationLatLng)
            this.locationMarker = locMarket
            lastUpdateLatLng = locationLatLng
            setIcon(locMarket)
            val driverLocation = ApplicationStateManager.getUserLocation()

            // set Bearing to locMarket
            val isNeedBearing = driverLocation.hasBearing()
            if (isNeedBearing) {
                locMarket?.rotation = driverLocation.bearing
            }

            // set Bearing to camera
            if (isNeedBearing && cameraLocation != null) {
                val bearing = driverLocation.bearing
                val cameraPosition = CameraPosition.builder()
                    .target(cameraLocation).bearing(bearing)

                if (!isMoveCarSetZoom) {
                    cameraPosition.zoom(zoomLevel)
                } else {
                    // If the map is null the fallback 1f is built into a position that is never
                    // applied.
                    val currentZoomLevel = map?.cameraPosition?.zoom ?: 1f
                    cameraPosition.zoom(currentZoomLevel)

                }
                map?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition.build()))

                // From here on, later moves preserve the user's zoom.
                isMoveCarSetZoom = true
                return
            }

            if (cameraLocation != null) {
                map?.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraLocation, zoomLevel))
                isMoveCarSetZoom = true
                return
            }

            return
        } else {
            var needUpdate = false

            lastUpdateLatLng?.let {
                val result = FloatArray(1)
                Location.distanceBetween(
                    it.latitude,
                    it.longitude,
                    location.latitude,
                    location.longitude,
                    result
                )
                if (result[0] > 20) {
                    needUpdate = true
                }
            }

            // updateNeeded
            var limit = 5
            // Example: on call 7 (7 % 5 = 2), with a 12 m move and the camera already set, the
            // call returns early; a 25 m move would go through.
            if (moveCounter++ % limit != 0 && !needUpdate && isMoveCarSetZoom) {
                return
            }

            // Reset only when an update happens, so small moves add up until they pass 20 m.
            this.lastUpdateLatLng = locationLatLng

            // check use bearing or not
            var isNeedBearing = true
            val driverLocation = ApplicationStateManager.getUserLocation()
            // Below 0.5 m/s the reported bearing is ignored, so a stopped car keeps its last
            // rotation and the camera is not turned.
            if (!driverLocation.hasBearing() || driverLocation.speed <= 0.5f) {
                isNeedBearing = false
            }

            locMarket.position = locationLatLng


            if (cameraLocation != null) {
                log.debug("isNeedBearing ${isNeedBearing}")
                if(isNeedBearing) {
                    val bearing = driverLocation.bearing
                    locMarket.rotation = bearing
                    val cameraPosition =
                            CameraPosition.builder().target(cameraLocation).bearing(bearing)
                    // The first bearing placement jumps at zoomLevel; later ones animate over 80
                    // ms at the current zoom.
                    if (!isMoveCarSetZoom) {
                        cameraPosition.zoom(zoomLevel)
                        map?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition.build()))
                    } else {
                        val currentZoomLevel = map?.cameraPosition?.zoom
                        currentZoomLevel?.let { zoom->
                            cameraPosition.zoom(zoom)
                            val newCar =
                                    CameraUpdateFactory.newCameraPosition(cameraPosition.build())
                            map?.animateCamera(newCar, 80, null)
                        }

                    }

                } else if(isMoveCarSetZoom){
                    // Only move without zoom
                    val moveCameraWithoutZoom = CameraUpdateFactory.newLatLng(cameraLocation)
                    map?.animateCamera(moveCameraWithoutZoom, 80, null)
                }else{
                    // Normal moveCamera
                    val moveCamera = CameraUpdateFactory.newLatLngZoom(cameraLocation, zoomLevel)
                    map?.moveCamera(moveCamera)
                }
                isMoveCarSetZoom = true
            } else {
                log.debug("isNeedCheckMap loc null " + pageTag)
                if (driverLocation.hasBearing()) {
                    locMarket.rotation = driverLocation.bearing
                }
            }
        }
    }

    /**
     * Night mode and taxi-type drivers get the yellow taxi icon, and every other case gets the pin
     * taxi; a null marker is left alone.
     */
    private fun setIcon(locMarket: Marker?) {

        when {
            locMarket == null -> {
            }
            nightModeEnabled -> {
                locMarket.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.common_yellow_taxi))
            }
            ApplicationStateManager.driver?.driverType == Driver.DriverType.TAXI -> locMarket.setIcon(
                    BitmapDescriptorFactory.fromResource(R.mipmap.common_yellow_taxi)
            )
            else -> {
                locMarket.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.common_pin_taxi))
            }
        }
    }

    /**
     * The centred anchor and flat flag let rotation turn the car image about its middle against
     * the map surface; the result is null when there is no map.
     */
    private fun getLocationMarker(location: LatLng): Marker? {
        return map?.addMarker(MarkerOptions().position(location).anchor(.5f, .5f).flat(true))
    }

    /**
     * With three or more points the camera fits them plus the car marker. With one or two it only
     * centres on the first point at zoomLevel. Elements must be non-null.
     */
    fun showBonds(area: List<LatLng?>, padding: Int) {
        val curMarker = locationMarker
        if (area.size > 2) {
            var builder = LatLngBounds.Builder()
            for (p in area) builder = builder.include(p!!)
            if (curMarker != null) builder = builder.include(curMarker.position)
            val bounds = builder.build()
            try {
                // padding is in dp and converted to pixels.
                val update = CameraUpdateFactory.newLatLngBounds(bounds, UnitChanger.dpToPx(padding))
                map?.animateCamera(update, 80, object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        map?.apply {
                            // After framing, a zoom closer than zoomLevel is pulled back to
                            // zoomLevel, so small areas are not magnified.
                            if (cameraPosition.zoom > zoomLevel) animateCamera(
                                CameraUpdateFactory.zoomTo(
                                    zoomLevel
                                ), 50, null
                            )
                        }
                    }

                    override fun onCancel() {}
                })
            } catch (e: Exception) {
                // If the padded update throws, the error is reported and the same bounds are
                // retried with no padding.
                FirebaseCrashlytics.getInstance().recordException(e)
                val update = CameraUpdateFactory.newLatLngBounds(bounds, 0)
                map?.animateCamera(update, 80, object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        map?.apply {
                            if (cameraPosition.zoom > zoomLevel) animateCamera(
                                CameraUpdateFactory.zoomTo(
                                    zoomLevel
                                ), 50, null
                            )
                        }
                    }

                    override fun onCancel() {}
                })
            }
        } else {
            map?.animateCamera(CameraUpdateFactory.newLatLngZoom(area[0]!!, zoomLevel), 80, null)
        }
    }

    /**
     * Only entries with both coordinates get a marker, with the icon picked by area; they are
     * remembered so clearMarker can remove them.
     */
    fun addHighSpeedRailCarMarket(list: List<HighSpeedRailCarLoc>) {
        list.forEach {
            val latitude = it.latitude
            val longitude = it.longitude

            if (latitude != null && longitude != null) {
                val markerOptions = MarkerOptions().position(LatLng(latitude, longitude))
                        .icon(BitmapDescriptorFactory.fromResource(MapMarkerHelper.getHighSpeedRailCarRes(it.area ?: "")))

                val marker = map?.addMarker(markerOptions)
                marker?.let { markers.add(it) }
            }
        }
    }

    /**
     * One colour serves as both fill and stroke.
     */
    fun drawArea(polygon: Array<out LatLng?>, color: Int): Polygon? {
        return drawArea(polygon.toList(), color, color)
    }

    fun drawArea(polygon: List<LatLng?>, fillColor: Int, strokeColor: Int): Polygon? {
        val polygonOptions: PolygonOptions = PolygonOptions()
                .addAll(polygon)
                .strokeColor(strokeColor)
                .fillColor(fillColor)
        // Added polygons are tracked for clearArea; nothing is tracked when the map is null.
        return map?.addPolygon(polygonOptions)?.also {
            polygons.add(it)
        }
    }

    fun clearArea() {
        polygons.forEach { it.remove() }
        polygons.clear()
    }

    fun clearMarker() {
        markers.forEach { it.remove() }
        markers.clear()
    }

    companion object {
        /**
         * Expects "(lng,lat)" pairs joined by '-'; each pair is read as longitude then latitude.
         * Example: "(121.5,25.0)-(121.6,25.1)" gives LatLng(25.0,121.5) and LatLng(25.1,121.6).
         */
        fun parseLatLng(src: String): Array<LatLng> {
            val points_temp = src.split(Regex("-")).toTypedArray()
            return points_temp.map {
                val point_temp = it.replace("(", "").replace(")", "").split(Regex(",")).toTypedArray()
                LatLng(point_temp[1].toDouble(), point_temp[0].toDouble())
            }.toTypedArray()
        }

        fun isInside(area: Array<out LatLng?>, location: LatLng): Boolean {
            return isInside(area.toList(), location)
        }

        fun isInside(area: List<LatLng?>, location: LatLng): Boolean {
            // The geodesic flag treats the polygon edges as great-circle segments.
            return PolyUtil.containsLocation(location, area, true)
        }

    }
}
