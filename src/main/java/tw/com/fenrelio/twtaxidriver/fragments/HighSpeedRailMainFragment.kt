/*
 * Shows a high speed rail station's message list and, when the config enables it, a map with the
 * station's pickup and dispatch areas drawn on it. Map work goes through mapHelperFuture:
 * onMapReady completes it, and each whenComplete callback runs at once if the map is ready, or
 * else waits until it is. Broadcasts are received only between onResume and onPause. A station
 * passed to updateStation while the fragment is paused is held in checkStation and applied on the
 * next resume. If the map is disabled, the future never completes, so queued map work never runs.
 */
package tw.com.fenrelio.twtaxidriver.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.VERTICAL

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.weltavan.rd.ivecore.socket.SocketClient

import dagger.hilt.android.AndroidEntryPoint

import java9.util.concurrent.CompletableFuture

import javax.inject.Inject

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import tw.com.fenrelio.twtaxidriver.R
import tw.com.fenrelio.twtaxidriver.adapters.HighSpeedRailMessageAdapter
import tw.com.v8.twtaxidriver.databinding.FragmentHighSpeedRailMainBinding
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.old.tools.MapUtil
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.utils.MapHelper
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

@AndroidEntryPoint
class HighSpeedRailMainFragment : Fragment() {

    val Log: Logger = LoggerFactory.getLogger(HighSpeedRailMainFragment::class.java)
    @Inject
    lateinit var preferenceHelper: PreferenceHelper
    @Inject
    lateinit var socketClient: SocketClient
    @Inject
    lateinit var socketHelper: SocketHelper
    private lateinit var binding: FragmentHighSpeedRailMainBinding
    private var station: StationState? = null
    private var checkStation: StationState? = null
    private var isActive: Boolean = false
    private var isNeedCheck: Boolean = false
    /**
     * Completed in onMapReady with the helper for the current map, and replaced with a fresh
     * completed future if a later map becomes ready.
     */
    private var mapHelperFuture = CompletableFuture<MapHelper>()
    private val intentFilter = IntentFilter().apply {
        addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_MESSAGE")
        addAction("ACTION_LOCATION_UPDATE")
        addAction("ACTION_AUTO_MAP_SWITCH")
    }
    /**
     * Registered in onResume and unregistered in onPause, so actions sent while the fragment is
     * paused are not seen here.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val response = intent.getStringExtra("response")

            when (action) {
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_MESSAGE" -> {
                    val list = intent.getStringArrayListExtra("message_list")
                    handleGetHighSpeedRailMessageDriverList(list)
                }
                "ACTION_LOCATION_UPDATE" -> {
                    updateLocation()
                }
                "ACTION_AUTO_MAP_SWITCH" -> {
                    mapHelperFuture.whenComplete { mapHelper, _ ->
                        Log.debug("auto switch map")
                        mapHelper.checkMapAutoSwitch(preferenceHelper)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHighSpeedRailMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map is built only when the config is non-null and isMapEnabled is exactly true.
        preferenceHelper.config.takeIf { it?.isMapEnabled == true }?.let {
            setUpMap(preferenceHelper)
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = VERTICAL
        binding.messageList.layoutManager = layoutManager
        binding.messageList.addItemDecoration(
            DividerItemDecoration(context, VERTICAL)
        )
    }

    override fun onResume() {
        super.onResume()
        isActive = true
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                broadcastReceiver, intentFilter
            )
        }
        // Each resume asks the socket helper for nearby rank rail info.
        socketHelper.requestNearbyRanksHighSpeedRailInfo()
        // Only the last station passed while paused is kept, because updateStation overwrites
        // checkStation each time.
        if (isNeedCheck) {
            isNeedCheck = false
            updateStationInfo(checkStation)
        }
    }

    override fun onPause() {
        super.onPause()
        isActive = false
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .unregisterReceiver(broadcastReceiver)
        }
    }

    private fun setUpMap(preferenceHelper: PreferenceHelper) {
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction()
            .add(binding.map.id, mapFragment)
            .commit()
        mapFragment.getMapAsync {
            this.onMapReady(it, preferenceHelper)
        }
    }

    fun updateStation(station: StationState?) {
        if (isActive) {
            this.updateStationInfo(station)
        } else {
            this.isNeedCheck = true
            this.checkStation = station
        }
    }

    /**
     * Always runs against the view, so it is only called while the fragment is active.
     */
    private fun updateStationInfo(station: StationState?) {
        updateMapArea(station)
        // The control container is shown only when isCtrl is true; a null station or null station
        // model hides it.
        binding.controlContainer.visibility =
            if (station?.highSpeedRailStationModel?.isCtrl != true) GONE else VISIBLE
    }

    private fun updateMapArea(station: StationState?) {
        // Redraws only when the rankId changes. Example: if the current rankId is 5 and a station
        // with rankId 5 arrives, nothing is redrawn; if null arrives, the area is cleared.
        // this.station is updated at once, even if the drawing is still waiting for the map.
        if (station?.rankId != this.station?.rankId) {
            this.mapHelperFuture.whenComplete { mapHelper, _ ->
                if (station == null) {
                    mapHelper.clearArea()
                } else {
                    drawArea(station)
                }
            }
            this.station = station
        }
    }

    private fun updateLocation() {
        val latLng = ApplicationStateManager.userLocation
        // Skips the move rather than queuing it until the map is ready; onMapReady moves the car
        // itself once the map exists.
        if (mapHelperFuture.isDone && latLng != null) {
            mapHelperFuture.whenComplete { mapHelper, _ ->
                mapHelper.moveCarTo(ApplicationStateManager.userLocation)
            }
        }
    }

    fun drawArea(station: StationState) {
        // Returns without clearing the areas already drawn.
        if (station.joinPolygon.isNullOrEmpty()) {
            Log.error("station getJoinPolygon is null.")
            return
        }
        // The context is taken before queuing because the callback may run later, after the
        // fragment has lost its context.
        val context = this.context ?: return
        mapHelperFuture.whenComplete { mapHelper, _ ->
            mapHelper.clearArea()
            // draw 接客區
            ContextCompat.getColor(context, R.color.air_join_area).also {
                station.joinAreas?.forEach { area ->
                    mapHelper.drawArea(area, it)
                }
            }
            // draw 派車區
            ContextCompat.getColor(context, R.color.air_send_area).also {
                station.dispatchAreas?.forEach { area ->
                    mapHelper.drawArea(area, it)
                }
            }
            // 接客 + 派車區匯出之後等於更大的區域
            ((station.joinAreas ?: emptyList()) + (station.dispatchAreas ?: emptyList()))
                .map { it.toList() }.flatten()
                .let { bonds ->
                    val padding: Int = resources.getDimensionPixelSize(R.dimen._10sdp)
                    mapHelper.showBonds(bonds, padding)
                }
        }
    }

    private fun onMapReady(googleMap: GoogleMap, preferenceHelper: PreferenceHelper) {
        val mapHelper = MapUtil.initMapReady(context, googleMap, Log, preferenceHelper)
        mapHelper.pageTag = "HighSpeedRailMain"
        mapHelper.moveCarTo(ApplicationStateManager.userLocation)
        // A second ready map (for example, after the view is rebuilt) gets its own completed
        // future, and the current station is redrawn on it. The first ready map instead completes
        // the pending future, which runs every callback queued so far.
        if (mapHelperFuture.isDone) {
            mapHelperFuture = CompletableFuture.completedFuture(mapHelper)
            station?.let { drawArea(it) }
        } else {
            mapHelperFuture.complete(mapHelper)
        }
    }

    private fun updateMessage(list: List<String>) {
        // A new adapter is built on each update instead of changing the old one's data.
        binding.messageList.adapter =
            HighSpeedRailMessageAdapter(binding.messageList.context, list)
        // The note container is shown only if at least one message is a non-empty string.
        binding.noteContainer.visibility = if (list.any { it.isNotEmpty() }) {
            VISIBLE
        } else GONE
    }

    private fun handleGetHighSpeedRailMessageDriverList(messages: ArrayList<String>?) {
        // A missing extra is treated as an empty list, which clears the messages and hides the
        // note container.
        if(messages != null) {
            updateMessage(messages)
        } else {
            updateMessage(emptyList())
        }
    }
}
