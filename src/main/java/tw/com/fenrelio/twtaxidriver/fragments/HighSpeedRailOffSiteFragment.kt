/*
 * Shows the high-speed-rail off-site map page: when the config enables the map, a child
 * SupportMapFragment is added and its GoogleMap is wrapped in a MapHelper that completes
 * mapHelperFuture. Drawing of station join and dispatch areas and of car markers from a local
 * broadcast is queued on that future, so it runs only once the map is ready. If the map is
 * disabled, onMapReady never runs, the future never completes and queued drawing never happens.
 * Station changes from updateStation apply at once while resumed; otherwise only the latest is
 * held until onResume replays it.
 */
package tw.com.fenrelio.twtaxidriver.fragments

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
import com.google.android.gms.maps.model.LatLng
import com.weltavan.rd.ivecore.socket.SocketClient

import dagger.hilt.android.AndroidEntryPoint

import java9.util.concurrent.CompletableFuture

import javax.inject.Inject

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.FragmentHighSpeedRailOffSiteBinding
import tw.com.v8.twtaxidriver.model.HighSpeedRailCarLoc
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.old.tools.MapUtil
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.utils.MapHelper
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * 高鐵離峰頁 /HighSpeedRailOffSite
 */
@AndroidEntryPoint
class HighSpeedRailOffSiteFragment : Hilt_HighSpeedRailOffSiteFragment() {
    /**
     * Logger handed to MapUtil.initMapReady and used for the missing-polygon error in drawArea.
     */
    private val Log: Logger =
        LoggerFactory.getLogger(HighSpeedRailOffSiteFragment::class.java)

    private lateinit var binding: FragmentHighSpeedRailOffSiteBinding

    @Inject
    lateinit var preferenceHelper: PreferenceHelper
    @Inject
    lateinit var socketHelper: SocketHelper
    @Inject
    lateinit var socketClient: SocketClient

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHighSpeedRailOffSiteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null config or a disabled map skips setUpMap entirely, so no map fragment is added.
        preferenceHelper.getConfig()?.let { config ->
            // 設定地圖
            if (config.isMapEnabled) {
                setUpMap(preferenceHelper)
            }
        }
    }

    /**
     * 如果地圖準備好了
     * @param googleMap
     */
    private fun onMapReady(googleMap: GoogleMap, preferenceHelper: PreferenceHelper) {
        // Runs on the map callback; the page tag is set before completing the future, so every
        // queued callback receives a helper that already carries it.
        val helper: MapHelper = MapUtil.initMapReady(context, googleMap, Log, preferenceHelper)
        helper.setPageTag("HighSpeedRailOffSite")
        mapHelperFuture?.complete(helper)
    }

    private fun setUpMap(preferenceHelper: PreferenceHelper) {
        // On a recreated view the old future may already hold a helper for the previous map, so a
        // fresh future is made and the current station is queued to redraw once the new map is
        // ready.
        if (mapHelperFuture?.isDone == true) {
            mapHelperFuture = CompletableFuture()
            station?.let { drawArea(it) }
        }
        val mapFragment: SupportMapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().add(binding.map.id, mapFragment).commit()

        mapFragment.getMapAsync { googleMap: GoogleMap -> onMapReady(googleMap, preferenceHelper) }
    }

    /**
     * Each whenComplete callback queued here runs once, in order, after onMapReady completes it,
     * or at once if it is already complete.
     */
    private var mapHelperFuture: CompletableFuture<MapHelper>? = CompletableFuture()
    /**
     * True only between onResume and onPause; updateStation uses it to decide whether to draw now
     * or defer.
     */
    private var isActive = false
    private var isNeedCheck = false
    /**
     * Only the most recent station passed while inactive is kept; earlier ones are overwritten.
     */
    private var checkStation: StationState? = null

    private var station: StationState? = null

    fun updateStation(station: StationState?) {
        if (isActive) {
            updateMapArea(station)
        } else {
            isNeedCheck = true
            checkStation = station
        }
    }

    /**
     * Redraws only when rankId changes; for example, going from a station with rankId 3 to null
     * clears the map, while two nulls compare equal and do nothing.
     */
    private fun updateMapArea(station: StationState?) {
        // 車格發生變動
        if (station?.rankId != this.station?.rankId) {
            mapHelperFuture?.whenComplete { helper, ex ->
                if (station == null) {
                    // 這裡需要清空地圖
                    helper.clearArea()
                } else {
                    drawArea(station)
                }
            }
            // Stored right away, not inside the callback, so the next rankId comparison sees the
            // new station even before the map is ready.
            this.station = station
        }
    }

    /**
     * Returns with a logged error when joinPolygon is null or empty, leaving the map as it is.
     */
    fun drawArea(station: StationState) {
        if (station.joinPolygon.isNullOrEmpty()) {
            Log.error("station getJoinPolygon is null.")
            return
        }

        // Without an attached context nothing is queued, and the station is not drawn.
        val context: Context = context ?: return
        // Areas are cleared first, so each call replaces what earlier calls drew rather than
        // adding to it.
        mapHelperFuture?.whenComplete { helper, ex ->
            helper.clearArea()

            val color1 = ContextCompat.getColor(context, R.color.air_join_area)
            station.joinAreas?.forEach {
                helper.drawArea(it, color1)
            }

            val color2 = ContextCompat.getColor(context, R.color.air_send_area)
            station.dispatchAreas?.forEach {
                helper.drawArea(it, color2)
            }

            // 縮放地圖至封閉空間
            val list: List<Array<LatLng>> = (station.joinAreas ?: emptyList()) +
                    (station.dispatchAreas ?: emptyList())
            // Fits the camera to every point of the join and dispatch areas together, with a
            // _10sdp pixel padding.
            helper.showBonds(
                list.map { it.toList() }.flatten(),
                resources.getDimensionPixelSize(R.dimen._10sdp),
            )
        }
    }

    private val intentFilter: IntentFilter = IntentFilter().apply {
        addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_CAR_LOC")
    }

    /**
     * Each car-location broadcast replaces all markers; a missing extra leaves the map with no
     * markers.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_CAR_LOC" -> {
                    val list = intent.getParcelableArrayListExtra<HighSpeedRailCarLoc>("response_parcelable")
                    mapHelperFuture?.whenComplete { helper, ex ->
                        helper.clearMarker()
                        list?.let { helper.addHighSpeedRailCarMarket(it) }
                    }
                }
            }
        }
    }

    /**
     * Registration comes before the car-location query, so a broadcast with this action sent while
     * the query runs is received.
     */
    override fun onResume() {
        super.onResume()
        isActive = true
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                broadcastReceiver,
                intentFilter
            )
            // 查詢高鐵車輛狀態
            socketHelper.highSpeedRailQueryCarLocInfo()

            // The flag is cleared before replaying; since isActive is already true, updateStation
            // goes straight to updateMapArea.
            if (isNeedCheck) {
                isNeedCheck = false
                updateStation(checkStation)
            }
        }
    }

    /**
     * After this no car-location broadcasts reach the page, and station updates are deferred until
     * the next onResume.
     */
    override fun onPause() {
        super.onPause()
        isActive = false
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(
                broadcastReceiver
            )
        }
    }
}
