/*
 * Shows a map for the high-speed-rail off-site page, drawing the current station's areas and live
 * car markers once the map is ready. All map work is chained onto mapHelperFuture, which
 * onMapReady completes, so station updates and car broadcasts that arrive before the map loads
 * wait and then run. Station changes from outside go through updateStation; while the fragment is
 * not resumed, only the latest one is kept, and onResume replays it. onResume also registers the
 * car-location receiver and asks the server for car positions, and onPause unregisters the
 * receiver.
 */
package tw.com.v8.twtaxidriver.old.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.weltavan.rd.ivecore.socket.SocketClient

import dagger.hilt.android.AndroidEntryPoint

import java9.util.concurrent.CompletableFuture

import javax.inject.Inject

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.FragmentHighSpeedRailOffSiteBinding
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.model.HighSpeedRailCarLoc
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.old.tools.MapUtil
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.utils.MapHelper
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

@AndroidEntryPoint
class HighSpeedRailOffSiteFragment : Hilt_HighSpeedRailOffSiteFragment() {

    private lateinit var binding: FragmentHighSpeedRailOffSiteBinding

    /** 先準備，等 map ready 後再塞值進去 */
    private var mapHelperFuture: CompletableFuture<MapHelper>? = CompletableFuture()

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    @Inject
    lateinit var socketClient: SocketClient

    @Inject
    lateinit var socketHelper: SocketHelper

    /**
     * Last station handed to updateMapArea; only its rankId is compared, so a station with the
     * same rankId is not drawn again.
     */
    private var station: StationState? = null

    private var isActive: Boolean = false
    /**
     * Set together with checkStation when updateStation runs while paused; a later call overwrites
     * checkStation, so only the newest station is replayed.
     */
    private var isNeedCheck: Boolean = false
    private var checkStation: StationState? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHighSpeedRailOffSiteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(originView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(originView, savedInstanceState)
        // With no config, or with the map disabled, setUpMap never runs, so the future never
        // completes and none of the chained drawing or marker callbacks run.
        preferenceHelper.getConfig()?.let {
            if (it.isMapEnabled){
                setUpMap(preferenceHelper)
            }
        }

    }

    private fun onMapReady(googleMap: GoogleMap, preferenceHelper: PreferenceHelper) {
        // your fragment-specific map tweaks:
        val mapHelper = MapUtil.initMapReady(context, googleMap, log, preferenceHelper).apply {
            pageTag = "HighSpeedRailOffSite"
        }
        mapHelperFuture?.complete(mapHelper)

    }

    /**
     * Resetting station to null makes the next updateMapArea call see a changed rankId, unless
     * that station is null too, so the areas are drawn on the new map.
     */
    private fun setUpMap(preferenceHelper: PreferenceHelper) {
        // 新的地圖需要新的 future，並讓區域重新繪製
        mapHelperFuture = CompletableFuture()
        this.station = null
        // create the fragment instance (not yet attached)
        val mapFragment = SupportMapFragment.newInstance()

        // add to your container with a transaction; must use childFragmentManager inside Fragments
        childFragmentManager
            .beginTransaction()
            .add(binding.map.id, mapFragment)
            .commit()
        // The callback completes the future that setUpMap just created, which releases every
        // whenComplete chained to it.
        mapFragment.getMapAsync { googleMap -> onMapReady(googleMap, preferenceHelper) }
    }

    fun updateStation(station: StationState?) {
        if (isActive) {
            updateMapArea(station)
        } else {
            isNeedCheck = true
            checkStation = station
        }
    }

    private fun updateMapArea(station: StationState?) {
        // Example: a station with rankId 5 after one with rankId 5 does nothing, and null after
        // null does nothing, because both sides of the comparison are null.
        if (station?.rankId != this.station?.rankId) {
            mapHelperFuture?.whenComplete { mapHelper, _ ->
                if (station == null) {
                    mapHelper.clearArea()
                } else {
                    drawArea(station)
                }
            }
            // Stored at once, before the future runs the drawing, so a repeat call while the map
            // is still loading is skipped.
            this.station = station
        }
    }

    private fun drawArea(station: StationState) {
        // Returns before drawing anything, but updateMapArea has already stored this station, so
        // later calls with the same rankId will not try again.
        if (station.joinPolygon.isNullOrEmpty()) {
            log.error("station getJoinPolygon is null.")
            return
        }
        // Nothing is drawn without an attached context. The block clears old areas, draws join
        // areas and then dispatch areas, and finally fits the camera to all points of both lists,
        // flattened into one list, with the 10sdp dimension as padding.
        context?.let { context ->
            mapHelperFuture?.whenComplete { mapHelper, _ ->
                mapHelper.clearArea()

                // 聯營區域
                val joinColor = ContextCompat.getColor(context, R.color.air_join_area)
                station.getJoinAreas()?.forEach { mapHelper.drawArea(it, joinColor) }

                // 發包區域
                val dispatchColor = ContextCompat.getColor(context, R.color.air_send_area)
                station.getDispatchAreas()?.forEach { mapHelper.drawArea(it, dispatchColor) }

                // 將鏡頭範圍涵蓋所有區域
                mapHelper.showBonds(((station.getJoinAreas() ?: emptyList()) + (station.getDispatchAreas() ?: emptyList())).map { it.toList() }.flatten(), resources.getDimensionPixelSize(R.dimen._10sdp))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set before the pending replay below, so that updateStation takes the drawing path
        // instead of storing the station again.
        isActive = true
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(broadcastReceiver, intentFilter)

            // 向 server 取得高鐵資訊
            socketHelper.highSpeedRailQueryCarLocInfo()

            // 不在前景時收到的站點更新，回到前景後再套用
            if (isNeedCheck) {
                isNeedCheck = false
                updateStation(checkStation)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isActive = false
        // Broadcasts sent while paused are missed; the server query in onResume brings the markers
        // up to date again.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(broadcastReceiver) }
    }

    /** 高鐵車輛位置廣播 */
    private val intentFilter = IntentFilter().apply {
        addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_CAR_LOC")
    }

    /**
     * 接收高鐵車輛資訊
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_CAR_LOC" -> {
                    // Once the map is ready, the old markers are always cleared; a missing list
                    // leaves the map with no car markers.
                    val carLocList = intent.getParcelableArrayListExtra<HighSpeedRailCarLoc>("response_parcelable")
                    mapHelperFuture?.whenComplete { mapHelper, _ ->
                        mapHelper.clearMarker()
                        carLocList?.let { mapHelper.addHighSpeedRailCarMarket(it) }
                    }
                }
            }
        }
    }

}
