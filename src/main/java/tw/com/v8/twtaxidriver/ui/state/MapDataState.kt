/*
 * Holds the driver map's display state as Compose mutable state, so composables that read these
 * properties recompose when overlays, flags or camera settings change. Each public property is a
 * getter and setter over a private MutableState, and list properties are always replaced with new
 * lists. Camera methods take a point from ApplicationStateManager.userLocation or from a Location
 * update, build a CameraUpdate, and move or animate the optional CameraPositionState.
 * lastUpdateLatLng and moveCounter are shared by the follow methods to throttle moves. showBonds
 * raises isShowBondsInMission so in-mission following pauses while a bounds fit runs, and padded
 * fits fall back to zero padding when they throw.
 */
package tw.com.v8.twtaxidriver.ui.state

import android.location.Location
import androidx.compose.runtime.mutableStateOf
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.extension.toLatLng
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.utils.UnitChanger

/**
 * The temp arguments only seed the backing states. cameraPositionState is nullable and
 * reassignable, and every camera call goes through ?.apply, so camera work silently does nothing
 * while it is null.
 */
class MapDataState(
    var cameraPositionState: CameraPositionState?,
    tempProperties: MapProperties,
    tempUiSetting: MapUiSettings,
    tempEnableCarHotspot: Boolean = false,
    tempShowLocMe: Boolean = false,
    tempZoomLevel: Float = 17f,
    tempIsFrontGround: Boolean = true,
) {
    /**
     * Every backing field is a mutableStateOf, so reading the matching property inside composition
     * subscribes that composable to later writes.
     */
    private val isFrontGroundState = mutableStateOf(tempIsFrontGround)
    private val mapPropertiesState = mutableStateOf(tempProperties)
    private val mapUiSettingsState = mutableStateOf(tempUiSetting)
    private val isEnableCarHotspotState = mutableStateOf(tempEnableCarHotspot)
    private val showLocMeState = mutableStateOf(tempShowLocMe)
    private val zoomLevelState = mutableStateOf(tempZoomLevel)


    private val hotspotPolygonListState = mutableStateOf(listOf<HotspotPolygon>())
    private val hotspotTextListState = mutableStateOf(listOf<HotspotText>())
    private val airSendAreaListState = mutableStateOf(listOf<BasePolygon>())
    private val airJoinAreaListState = mutableStateOf(listOf<BasePolygon>())
    private val polyLineListState = mutableStateOf(listOf<LatLng>())
    private val targetMarketStartState = mutableStateOf<LatLng?>(null)
    private val targetMarketEndState = mutableStateOf<LatLng?>(null)
    private val quotationMarketListState = mutableStateOf(listOf<LatLng>())

    private val routPolyLineListState = mutableStateOf(listOf<LatLng>())

    /**
     * Written only by showDirection: true when no map was attached at that call, false when one
     * was.
     */
    var missionCheckNoMap = false

    var isFrontGround: Boolean
        get() = isFrontGroundState.value
        set(value) {
            isFrontGroundState.value = value
        }

    var mapProperties: MapProperties
        get() = mapPropertiesState.value
        set(value) {
            mapPropertiesState.value = value
        }

    /**
     * Has no setter, so within this class it keeps the value passed to the constructor.
     */
    val mapUiSettings: MapUiSettings
        get() = mapUiSettingsState.value

    var isEnableCarHotspot: Boolean
        get() = isEnableCarHotspotState.value
        set(value) {
            isEnableCarHotspotState.value = value
        }

    var showLocMe: Boolean
        get() = showLocMeState.value
        set(value) {
            showLocMeState.value = value
        }

    /**
     * Read-only and fixed at tempZoomLevel, which defaults to 17. It is the zoom for my-location
     * moves and first follow moves, and the upper limit applied after a bounds fit.
     */
    val zoomLevel: Float
        get() = zoomLevelState.value

    var hotspotPolygonList: List<HotspotPolygon>
        get() = hotspotPolygonListState.value
        set(value) {
            hotspotPolygonListState.value = value
        }

    var hotspotTextList: List<HotspotText>
        get() = hotspotTextListState.value
        set(value) {
            hotspotTextListState.value = value
        }

    var airSendAreaList: List<BasePolygon>
        get() = airSendAreaListState.value
        set(value) {
            airSendAreaListState.value = value
        }

    var airJoinAreaList: List<BasePolygon>
        get() = airJoinAreaListState.value
        set(value) {
            airJoinAreaListState.value = value
        }

    var polyLineList: List<LatLng>
        get() = polyLineListState.value
        set(value) {
            polyLineListState.value = value
        }

    var targetMarketStart: LatLng?
        get() = targetMarketStartState.value
        set(value) {
            targetMarketStartState.value = value
        }
    var targetMarketEnd: LatLng?
        get() = targetMarketEndState.value
        set(value) {
            targetMarketEndState.value = value
        }
    var quotationMarketList: List<LatLng>
        get() = quotationMarketListState.value
        set(value) {
            quotationMarketListState.value = value
        }

    var routPolyLineList: List<LatLng>
        get() = routPolyLineListState.value
        set(value) {
            routPolyLineListState.value = value
        }

    /**
     * A null value marks the next follow move as the initial one: it then uses zoomLevel, needs
     * only hasBearing for heading, and moveCameraPosition jumps instead of animating.
     */
    private var lastUpdateLatLng: LatLng? = null
    /**
     * Shared by both follow methods, so calls to one shift the other's throttling cadence.
     */
    private var moveCounter = 0
    // Suppresses mission camera following while bounds are being shown
    private var isShowBondsInMission = false

    /**
     * Restarts the trail with a single point at the current user location and drops all earlier
     * points.
     */
    fun routInit() {
        routPolyLineList = listOf(ApplicationStateManager.userLocation.toLatLng())
    }

    fun addRout(location: Location) {
        val temp = location.toLatLng()
        // Copies into a new list so the state setter receives a new instance rather than a mutated
        // one.
        routPolyLineList = routPolyLineList.toMutableList().apply {
            add(temp)
        }
    }

    /**
     * Jumps without animation. lastUpdateLatLng is updated even when there is no camera state.
     */
    fun moveMeLoc() {
        val latlng = ApplicationStateManager.userLocation.toLatLng()
        cameraPositionState?.apply {
            val cameraPosition = CameraUpdateFactory.newLatLngZoom(latlng, zoomLevel)
            move(cameraPosition)
        }
        lastUpdateLatLng = latlng
    }

    /**
     * Animates over 80 ms. Any Throwable, including coroutine cancellation, is logged and not
     * rethrown.
     */
    suspend fun animateMeLoc() {
        try {
            val latlng = ApplicationStateManager.userLocation.toLatLng()
            cameraPositionState?.apply {
                val cameraPosition = CameraUpdateFactory.newLatLngZoom(latlng, zoomLevel)
                animate(cameraPosition, 80)
            }
            lastUpdateLatLng = latlng
        } catch (e: Throwable) {
            log.error("animateMeLoc currentLatlng", e)
        }
    }

    fun setStartTargetMarket(target: LatLng) {
        targetMarketStart = target
    }

    /**
     * The line is always stored. Only when a map is attached is MissionAcceptState.isHandleMap
     * flagged and the view fitted with 30 dp padding.
     */
    suspend fun showAcceptDirection(polyLineList: List<LatLng>) {

        this.polyLineList = polyLineList
        log.debug("AcceptMissionPage ${cameraPositionState?.hasMap()}")
        if (cameraPositionState?.hasMap() == true) {
            MissionAcceptState.isHandleMap = true
            showAcceptBonds(polyLineList,30)
        }
    }

    suspend fun showDirection(polyLineList: List<LatLng>) {

        this.polyLineList = polyLineList
        log.debug("showDirection+ ${cameraPositionState?.hasMap()}")

        // A throwing fit at 32 dp is retried once with zero padding, whose errors baseShowBonds
        // swallows.
        if (cameraPositionState?.hasMap() == true) {
            missionCheckNoMap = false
            try {
                showBonds(polyLineList, 32)
            } catch (e: Throwable) {
                showBonds(polyLineList, 0)
            }
        } else {
            missionCheckNoMap = true
        }

    }

    /**
     * Calls baseShowBonds directly, so isShowBondsInMission is left alone and there is no
     * recentring on the user afterwards.
     */
    suspend fun showAcceptBonds(area: List<LatLng>, padding: Int) {
        try {
            baseShowBonds(area, padding)
        }catch (ex:Throwable)
        {
            baseShowBonds(area, 0)
        }
    }

    fun clearPolyLineList() {
        polyLineList = listOf()
    }

    /**
     * Appends two points, the given start and then the current user location, so the trail gets a
     * straight segment between them.
     */
    fun addRoutLine(start: LatLng) {
        routPolyLineList = routPolyLineList.toMutableList().apply {
            add(start)
            add(ApplicationStateManager.userLocation.toLatLng())
        }
    }

    /**
     * Join-area points come first, then send-area points. For example, one join polygon of 4
     * points plus one send polygon of 3 gives 7 points.
     */
    fun getAirArea(): List<LatLng> {
        return mutableListOf(
            airJoinAreaList.map { it.area },
            airSendAreaList.map { it.area }
        ).flatten().flatten()
    }

    /**
     * Follows the driver during a mission unless showBonds is fitting bounds. With no previous
     * point, needForceMove is true, so the first call always moves.
     */
    suspend fun moveCameraPositionInMission(location: Location) {
        if (isShowBondsInMission) return
        val latLng = location.toLatLng()
        val needForceMove = lastUpdateLatLng?.let { lastUpdateLatLng ->
            val result = floatArrayOf(0f)
            Location.distanceBetween(
                lastUpdateLatLng.latitude, lastUpdateLatLng.longitude,
                location.latitude, location.longitude, result
            )
            result[0] > 30f
        } ?: true
        // moveCounter is incremented on every call. For example, a stored counter of 3 with 12 m
        // travelled is skipped, 35 m moves, and a counter of 10 moves regardless of distance.
        if (moveCounter++ % 10 == 0 || needForceMove) {
            val isInitMove = lastUpdateLatLng == null
            lastUpdateLatLng = latLng
            cameraPositionState?.apply {
                val cameraBuilder = CameraPosition.builder()
                cameraBuilder.target(latLng)
                // In heading-up mode, later moves use the GPS bearing only above 0.5 m/s, and
                // otherwise keep the map's current bearing. In north-up mode the builder's default
                // bearing of 0 is used.
                if (DriverState.isMapHeadUp) {
                    val hasBearing = if (isInitMove) {
                        location.hasBearing()
                    } else {
                        location.hasBearing() && location.speed > 0.5f
                    }
                    if (hasBearing)
                        cameraBuilder.bearing(location.bearing)
                    else
                        useMap?.also { map ->
                            cameraBuilder.bearing(map.cameraPosition.bearing)
                        }
                }
                // After the first move, the user's current zoom is kept. Without an attached map,
                // zoomLevel is used.
                val zoom = if (isInitMove) {
                    zoomLevel
                } else {
                    useMap?.cameraPosition?.zoom ?: zoomLevel
                }
                cameraBuilder.zoom(zoom)
                try {
                    val cameraPosition = CameraUpdateFactory.newCameraPosition(cameraBuilder.build())
                    move(cameraPosition)
                } catch (e: Throwable) {
                    this@MapDataState.log.error("moveCameraPositionInMission state.move", e)
                }
            }
            showLocMe = false
        }
    }

    /**
     * Unlike the in-mission version, a missing last point gives needForceMove false. The very
     * first call therefore moves only when the counter is a multiple of 5.
     */
    suspend fun moveCameraPosition(location: Location) {
        val latLng = location.toLatLng()
        val needForceMove = lastUpdateLatLng?.let { lastUpdateLatLng ->
            val result = floatArrayOf(0f)
            Location.distanceBetween(
                lastUpdateLatLng.latitude, lastUpdateLatLng.longitude,
                location.latitude, location.longitude, result
            )
            result[0] > 20f
        } ?: false
        // For example, counter 7 with 25 m travelled passes, counter 7 with 10 m returns early,
        // and counter 10 always passes.
        if (moveCounter++ % 5 != 0 && !needForceMove) return
        val isInitMove = lastUpdateLatLng == null
        lastUpdateLatLng = latLng
        cameraPositionState?.apply {
            val cameraBuilder = CameraPosition.builder()
            cameraBuilder.target(latLng)
            if (DriverState.isMapHeadUp) {
                val hasBearing = if (isInitMove) {
                    location.hasBearing()
                } else {
                    location.hasBearing() && location.speed > 0.5f
                }
                if (hasBearing)
                    cameraBuilder.bearing(location.bearing)
                else
                    useMap?.also { map ->
                        cameraBuilder.bearing(map.cameraPosition.bearing)
                    }
            }
            val zoom = if (isInitMove) {
                zoomLevel
            } else {
                useMap?.cameraPosition?.zoom ?: zoomLevel
            }
            cameraBuilder.zoom(zoom)
            try{
                withContext(Dispatchers.Main) {
                    val cameraPosition = CameraUpdateFactory.newCameraPosition(cameraBuilder.build())
                    // The initial move jumps, and later updates animate over 80 ms on the main
                    // dispatcher. Failures are only logged at debug level.
                    if(isInitMove) {
                        move(cameraPosition)
                    } else {
                        animate(cameraPosition, 80)
                    }
                }
            }catch (e:Throwable){
                this@MapDataState.log.debug("LocationCheck error ${e.message}")
            }
        }

        showLocMe = false
    }

    fun showAssignBonds(area: List<LatLng>) {
        val boundsBuilder = LatLngBounds.Builder()
        area.forEach { position ->
            boundsBuilder.include(position)
        }
        cameraPositionState?.apply {
            // Adding the current camera target keeps the present view centre inside the fit and
            // gives the builder a point even when area is empty.
            boundsBuilder.include(this.position.target)
        }
        val bounds = boundsBuilder.build()
        val cu = try {
            CameraUpdateFactory.newLatLngBounds(bounds, UnitChanger.dpToPx(30))
        } catch (tooBig: NullPointerException) {
            null
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            CameraUpdateFactory.newLatLngBounds(bounds, 0)
        }
        if (cu != null)
            try {
                cameraPositionState?.apply {
                    move(cu)
                    // Caps the fit's zoom. For example, a fit at zoom 19 with zoomLevel 17 is
                    // zoomed out to 17, while a fit at 14 is left as is.
                    if (this.position.zoom > zoomLevel) {
                        val zoom = CameraUpdateFactory.zoomTo(zoomLevel)
                        move(zoom)
                    }
                }
            } catch (e: Throwable) {
                log.error("cameraPositionState move", e)
            }
    }

    /**
     * With two or fewer points, it only animates to the first point at zoomLevel. Otherwise it
     * fits the bounds and then jumps back to the user's location. The finally block clears the
     * flag even when an exception propagates to the caller's retry.
     */
    suspend fun showBonds(area: List<LatLng>, padding: Int) {
        isShowBondsInMission = true
        try {
        if (area.size <= 2) {
            withContext(Dispatchers.Main) {
                cameraPositionState?.apply {
                    val cs = CameraUpdateFactory.newLatLngZoom(area[0], zoomLevel)
                    animate(cs, 80)
                }
            }
            isShowBondsInMission = false
            return
        }
        baseShowBonds(area, padding)
        withContext(Dispatchers.Main){
            moveMeLoc()
        }
        } finally {
            isShowBondsInMission = false
        }
    }
    /**
     * Padding is given in dp and converted with UnitChanger.dpToPx. A fit that zooms in past
     * zoomLevel is animated back to it over 80 ms.
     */
    suspend fun baseShowBonds(area: List<LatLng>,padding:Int){

        val boundsBuilder = LatLngBounds.Builder()
        area.forEach { position ->
            boundsBuilder.include(position)
        }
        cameraPositionState?.apply {
            boundsBuilder.include(this.position.target)
        }
        val bounds = boundsBuilder.build()
        // This call sits outside the try below, so its exceptions reach the caller whatever the
        // padding.
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, UnitChanger.dpToPx(padding))
        withContext(Dispatchers.Main) {
            try {
                cameraPositionState?.apply {
                    move(cu)
                    if (this.position.zoom > zoomLevel) {
                        val zoom = CameraUpdateFactory.zoomTo(zoomLevel)
                        animate(zoom, 80)
                    }
                }
            }catch (ex:Throwable)
            {
                // camera errors are passed on to the caller for its zero-padding retry; the retry's
                // own errors are ignored here
                if (padding != 0) throw ex
            }
        }

    }

    companion object
}

// maps-compose keeps the attached GoogleMap to itself: a projection exists only while a map is attached,
// and the state's position follows that map's camera.
private fun CameraPositionState.hasMap() = projection != null
/**
 * Yields the state itself only while a map is attached, so useMap?.cameraPosition is null without
 * one and callers fall back to zoomLevel or skip the bearing.
 */
private val CameraPositionState.useMap get() = takeIf { it.hasMap() }
/**
 * An alias for position, read through useMap in the follow methods.
 */
private val CameraPositionState.cameraPosition get() = position

/**
 * Lets go of the map behind this camera state. maps-compose already detaches the map from its
 * camera state when the GoogleMap leaves the composition, so there is nothing left to do here.
 */
fun CameraPositionState.releaseMap() = Unit
