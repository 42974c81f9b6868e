/*
 * Shows high-speed rail station details: a map with the station's join and dispatch areas and the
 * car's position, plus a list of station messages. Local broadcasts for messages, location updates
 * and map auto-switching reach the fragment only between onResume and onPause. Station updates
 * that arrive while the fragment is not resumed are stored and applied on the next resume. Map
 * work is chained on mapHelperFuture, so it runs once onMapReady has supplied a MapHelper.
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
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.weltavan.rd.ivecore.socket.SocketClient

import dagger.hilt.android.AndroidEntryPoint

import java9.util.concurrent.CompletableFuture

import javax.inject.Inject

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.adapters.HighSpeedRailMessageAdapter
import tw.com.v8.twtaxidriver.databinding.FragmentHighSpeedRailMainBinding
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.old.tools.MapUtil
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.utils.MapHelper
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

@AndroidEntryPoint
class HighSpeedRailMainFragment : Hilt_HighSpeedRailMainFragment() {
  @Inject
  lateinit var socketHelper: SocketHelper

  @Inject
  lateinit var socketClient: SocketClient

  @Inject
  lateinit var preferenceHelper: PreferenceHelper

  private lateinit var binding: FragmentHighSpeedRailMainBinding
  /**
   * True only between onResume and onPause; updateStation uses it to decide whether to apply a
   * station now or defer it.
   */
  private var isActive: Boolean = false
  /**
   * A separate flag is needed because a null checkStation is a real pending value, one that clears
   * the area and hides the controls.
   */
  private var isNeedCheck: Boolean = false
  /**
   * The station whose area was last requested; updateMapArea compares against its rankId.
   */
  private var station: StationState? = null
  private var checkStation: StationState? = null

  /**
   * These actions match the branches of the receiver's when block; other actions are not delivered
   * to it.
   */
  private val intentFilter: IntentFilter = IntentFilter().apply {
    this.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_MESSAGE")
    this.addAction("ACTION_LOCATION_UPDATE")
    this.addAction("ACTION_AUTO_MAP_SWITCH")
  }

  /**
   * Completed in onMapReady, and replaced by a completed one when a recreated view brings a new map.
   * Callbacks chained with whenComplete wait until then, so drawing
   * and car moves requested earlier run after the map is ready. If the map is disabled in config,
   * this never completes and those callbacks never run.
   */
  private var mapHelperFuture: CompletableFuture<MapHelper> = CompletableFuture()

  private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      when (intent.action) {
        "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_MESSAGE" -> {
          handleGetHighSpeedRailMessageDriverList(
            intent.getStringArrayListExtra("message_list")
          )
        }
        "ACTION_LOCATION_UPDATE" -> updateLocation()
        "ACTION_AUTO_MAP_SWITCH" -> {
          // The second callback argument is ignored, so the switch check waits for the map like
          // every other map call.
          mapHelperFuture.whenComplete { t, u ->
            this.log.debug("auto switch map")
            t.checkMapAutoSwitch(preferenceHelper)
          }
        }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FragmentHighSpeedRailMainBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val config = preferenceHelper.getConfig()
    // A null config is treated as disabled, so no map fragment is added.
    if (config?.isMapEnabled == true) {
      setUpMap(preferenceHelper)
    }

    binding.messageList.layoutManager = LinearLayoutManager(context).apply {
      orientation = LinearLayoutManager.VERTICAL
    }

    binding.messageList.addItemDecoration(
      DividerItemDecoration(
        context,
        DividerItemDecoration.VERTICAL
      )
    )
  }

  override fun onResume() {
    super.onResume()
    isActive = true
    context?.let {
      LocalBroadcastManager.getInstance(it).registerReceiver(broadcastReceiver, intentFilter)
    }

    // This request is sent on each resume, after the receiver has been registered.
    socketHelper.requestNearbyRanksHighSpeedRailInfo()

    // The flag is cleared before applying, so each deferred station is applied once.
    if (isNeedCheck) {
      isNeedCheck = false
      updateStationInfo(checkStation)
    }
  }

  override fun onPause() {
    super.onPause()
    isActive = false
    context?.let {
      LocalBroadcastManager.getInstance(it).unregisterReceiver(broadcastReceiver)
    }
  }

  private fun setUpMap(preferenceHelper: PreferenceHelper) {
    val mapFragment = SupportMapFragment.newInstance()
    childFragmentManager
      .beginTransaction()
      .add(binding.map.id, mapFragment)
      .commit()
    // The GoogleMap arrives in the callback, and onMapReady turns it into a MapHelper.
    mapFragment.getMapAsync { onMapReady(it, preferenceHelper) }
  }

  // While the fragment is not resumed, keep the station and apply it in onResume.
  fun updateStation(station: StationState?) {
    if (isActive) {
      updateStationInfo(station)
    } else {
      isNeedCheck = true
      checkStation = station
    }
  }

  private fun updateStationInfo(station: StationState?) {
    updateMapArea(station)
    // The controls are hidden for a null station, a missing rail model or isCtrl false.
    binding.controlContainer.isVisible =
      station?.highSpeedRailStationModel?.isCtrl == true
  }

  private fun updateMapArea(station: StationState?) {
    // Only a change of rankId redraws; for example, two updates with rank 5 queue one drawing, and
    // null followed by null does nothing. The field is set right away rather than in the callback,
    // so repeated calls made before the map is ready do not queue duplicate drawings.
    if (station?.rankId != this.station?.rankId) {
      mapHelperFuture?.whenComplete { t, u ->
        if (station == null) {
          t.clearArea()
        } else {
          drawArea(station)
        }
      }
      this.station = station
    }
  }

  internal fun updateLocation() {
    val userLocation = ApplicationStateManager.getUserLocation()
    // The location is read again inside the callback, so the car moves to the latest known
    // position.
    if (mapHelperFuture?.isDone == true && userLocation != null) {
      mapHelperFuture.whenComplete { t, u ->
        ApplicationStateManager.getUserLocation()?.let { t.moveCarTo(it) }
      }
    }
  }

  internal fun drawArea(station: StationState) {
    // A null or empty polygon returns early and leaves whatever area was drawn before.
    if (station.joinPolygon?.isNotEmpty() != true) {
      this.log.error("station getJoinPolygon is null.")
      return
    }
    // If the fragment has no context, nothing is drawn.
    context?.let { context ->
      this.mapHelperFuture?.whenComplete { t, u ->
        t.clearArea()
        val joinAreaColor = ContextCompat.getColor(context, R.color.air_join_area)
        station.getJoinAreas()?.forEach { area ->
          t.drawArea(area, joinAreaColor)
        }
        // Join areas are drawn first, then dispatch areas in their own color, both after clearing.
        // The camera is then fitted to every point of both area lists, with 10sdp of padding.
        val sendAreaColor = ContextCompat.getColor(context, R.color.air_send_area)
        station.getDispatchAreas()?.forEach { area ->
          t.drawArea(area, sendAreaColor)
        }
        (station.getJoinAreas().orEmpty() + station.getDispatchAreas().orEmpty())
          .map { it.toList() }
          .flatten()
          .let { t.showBonds(it, resources.getDimensionPixelSize(R.dimen._10sdp)) }
      }
    }
  }

  private fun onMapReady(googleMap: GoogleMap, preferenceHelper: PreferenceHelper) {
    // The car is placed at the last known user location before any queued callback runs.
    MapUtil.initMapReady(context, googleMap, this.log, preferenceHelper).apply {
      pageTag = "HighSpeedRailMain"
      ApplicationStateManager.getUserLocation()?.let { moveCarTo(it) }
    }.let {
      // complete() has no effect on a future that is already done, so a recreated view swaps in a
      // new completed future. Callbacks queued on the old one have already run.
      if (mapHelperFuture.isDone) {
        mapHelperFuture = CompletableFuture.completedFuture(it)
      } else {
        mapHelperFuture.complete(it)
      }
    }
  }

  private fun updateMessage(messages: List<String>) {
    // Each update replaces the adapter. The note container shows only if at least one message is
    // non-empty, so ["", ""] hides it.
    binding.messageList.adapter =
      HighSpeedRailMessageAdapter(binding.messageList.context, messages)
    binding.noteContainer.isVisible =
      messages.any { it.isNotEmpty() }
  }

  internal fun handleGetHighSpeedRailMessageDriverList(messages: ArrayList<String>?) {
    if (messages != null) {
      // A missing extra is treated as no messages, which empties the list and hides the note
      // container.
      updateMessage(messages)
    } else {
      updateMessage(emptyList())
    }
  }
}
