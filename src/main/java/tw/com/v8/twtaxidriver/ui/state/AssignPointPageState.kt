/*
 * Holds the Compose-observable state of an assign-point (rank) page: the current rank's id, name,
 * memo, wait/send/keep counts and distance, its queue detail, and two map states. The main map is
 * interactive and the small map has every gesture disabled; style and area setters keep the two in
 * step. updateStation picks the rank, checkNearStateInfo refreshes its counts from a station list,
 * and updateRankDetail stores the queue rows. startTimer and stopTimer must be paired because the
 * polling subscription lives in the shared DriverState.assignPointCheckDisposable, and each start
 * disposes the previous one.
 */
package tw.com.v8.twtaxidriver.ui.state

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import tw.com.v8.twtaxidriver.model.StationState

/**
 * rankDetailCheck is private and is only invoked by detailCheck with the current rankId; the other
 * lambdas are public for callers to invoke.
 */
class AssignPointPageState(private val rankDetailCheck: (String) -> Unit,
                           val joinRank: (StationState) -> Unit,
                           val exitRank: (StationState) -> Unit,
                           val emptyCarSwitchAndJoinRank: (StationState) -> Unit,
                           val checkCanAddSchedule: (Context) -> Boolean) {

    var isNeedUpdateRankDetail by mutableStateOf(false)
    /**
     * Starts as an empty string rather than null, so detailCheck still passes it to
     * rankDetailCheck before updateStation has run.
     */
    var rankId by mutableStateOf<String?>("")
    var rankName by mutableStateOf<String?>("")
    var rankMemo by mutableStateOf<String?>("")
    var waitNum by mutableIntStateOf(0)
    var seedNum by mutableIntStateOf(0)
    var keepNum by mutableIntStateOf(0)
    var stationDistance by mutableDoubleStateOf(0.0)
    /**
     * Only updateStation assigns this, and arbitraryPickup does nothing while it is still null.
     */
    var stationState: StationState? = null
        private set
    /**
     * Tells an empty result apart from a list not yet loaded: it is true only after
     * updateRankDetail receives an empty list, and updateStation resets it when the rank changes.
     */
    var isNoRankDetail by  mutableStateOf(false)
    /** The map centre's coordinates, shown as a hint while the driver moves the assign-point map. */
    val hintText = mutableStateOf("")
    val modalIsShow = mutableStateOf(false)
    val modalImePadding = mutableStateOf(false)
    val driverCarNumber = mutableStateOf("")
    var rankDetail: List<AssignSortState> by  mutableStateOf(listOf())


    val mapDataState = MapDataState(
        cameraPositionState = CameraPositionState(),
        tempProperties = MapProperties(
            isMyLocationEnabled = true,
            mapStyleOptions = null,
            mapType = MapType.NORMAL
        ),
        tempUiSetting = MapUiSettings(
            zoomControlsEnabled = false,
            myLocationButtonEnabled = false,
            compassEnabled = false,
        ),
        tempEnableCarHotspot = false,
        tempShowLocMe = true
    )
    /**
     * Shares the styling of mapDataState but cannot be scrolled, zoomed, tilted or rotated.
     */
    val smallMapState = MapDataState(
        cameraPositionState = CameraPositionState(),
        tempProperties = MapProperties(
            isMyLocationEnabled = true,
            mapStyleOptions = null,
            mapType = MapType.NORMAL
        ),
        tempUiSetting = MapUiSettings(
            zoomControlsEnabled = false,
            scrollGesturesEnabled = false,
            zoomGesturesEnabled = false,
            tiltGesturesEnabled = false,
            rotationGesturesEnabled = false,
            scrollGesturesEnabledDuringRotateOrZoom = false,
            myLocationButtonEnabled = false
        )
    )

    /**
     * copy keeps each map's other properties. The style is loaded separately for each map from the
     * same raw resource id.
     */
    fun updateMapStyle(context: Context, mapStyle: Int, isTrafficEnabled: Boolean) {

        mapDataState.mapProperties = mapDataState.mapProperties.copy(
            isTrafficEnabled = isTrafficEnabled,
            mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, mapStyle)

        )

        smallMapState.mapProperties = smallMapState.mapProperties.copy(
            isTrafficEnabled = isTrafficEnabled,
            mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, mapStyle)

        )
    }

    fun setAirSendAreaList(list: ArrayList<BasePolygon>) {
        mapDataState.airSendAreaList = list
        smallMapState.airSendAreaList = list
    }

    fun setAirJoinAreaList(list: ArrayList<BasePolygon>) {
        mapDataState.airJoinAreaList = list
        smallMapState.airJoinAreaList = list
    }


    fun updateRankDetail(list: List<AssignSortState>) {
        isNoRankDetail = list.isEmpty()
        rankDetail = list
    }

    /**
     * The rank id is compared before it is overwritten. For example, going from rank "A" to "B"
     * clears the old rows, while another update for "A" keeps them and refreshes only the counts.
     */
    fun updateStation(stationState: StationState) {
        this.stationState = stationState
        if(rankId != stationState.rankId){
            rankDetail = listOf()
            isNoRankDetail = false
        }
        rankId = stationState.rankId
        rankName = stationState.rankName
        rankMemo = stationState.memo
        waitNum = stationState.wait
        seedNum = stationState.send
        keepNum = stationState.keep
        stationDistance = stationState.stationDistance
    }

    /**
     * Only the counts and distance change; name and memo stay as they are. If several entries
     * match, the last one wins, and with no match nothing changes.
     */
    fun checkNearStateInfo(list: List<StationState>) {
        list.forEach { s ->
            if (s.rankId == rankId) {
                waitNum = s.wait
                seedNum = s.send
                keepNum = s.keep
                stationDistance = s.stationDistance
            }
        }
    }


    // Polls the rank detail right away and then every 10 seconds
    fun startTimer() {
        // Disposing first ensures that only one polling subscription is alive, even if startTimer
        // is called twice.
        DriverState.assignPointCheckDisposable?.dispose()
        isNeedUpdateRankDetail = true
        // The initial delay of 0 fires the first check at once. Observable.interval emits on
        // RxJava's computation scheduler, so rankDetailCheck runs off the main thread, and LATEST
        // drops queued ticks when a check runs long.
        DriverState.assignPointCheckDisposable = Observable.interval(0, 10, TimeUnit.SECONDS).toFlowable(
            BackpressureStrategy.LATEST).subscribe {
            detailCheck()
        }
    }

    private fun detailCheck() {
        // The local copy lets the delegated property be null-checked and smart-cast.
        val rankId = rankId
        if (rankId != null) {
            rankDetailCheck(rankId)
        }
    }

    /** Leaves the rank the driver queues at, so any passenger may be taken again. */
    fun arbitraryPickup() {
        stationState?.let(exitRank)
    }

    fun stopTimer() {
        isNeedUpdateRankDetail = false
        DriverState.assignPointCheckDisposable?.dispose()
    }



    companion object


}
