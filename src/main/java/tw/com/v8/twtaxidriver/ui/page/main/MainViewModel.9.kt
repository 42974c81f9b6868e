package tw.com.v8.twtaxidriver.ui.page.main

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.maps.android.PolyUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.CompositeAnalyticsService
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.enums.JobStatus
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.CloudMessageInfo
import tw.com.v8.twtaxidriver.model.EtaType
import tw.com.v8.twtaxidriver.ui.state.DirectionResource
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.GoogleDirectionState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.utils.getLatLngDistance

@HiltViewModel
class MainViewModel @Inject constructor(
    application: Application,
    private val eventManager: CompositeAnalyticsService,
    val missionPageState: MissionPageState,
    private val fareState: FareState,
) : AndroidViewModel(application) {

    private lateinit var meterFareActionStr: String

    companion object {

        /**
         * Milliseconds: 10 000 is 10 s.
         */
        private const val DEFAULT_METER_MSG_DELAY = 10000L
    }

    fun updateDirectionResult(context: Context) {
        if (GoogleDirectionState.etaTime != null) {
            if (!MissionAcceptState.isMissionAcceptState) {
                val curJob = ApplicationStateManager.job
                if (curJob != null &&
                    curJob.etaType == EtaType.DYNAMIC &&
                    curJob.isMissionPrepare
                ) {
                    missionPageState.checkDynamicCountDown(
                        context = context,
                        dynamicEtaTime = GoogleDirectionState.etaTime ?: ""
                    )
                }
            }
            // etaTime is cleared whether or not the countdown ran, so each ETA value is used at
            // most once.
            GoogleDirectionState.etaTime = null
        }

        if (!GoogleDirectionState.isNeedUpdate) return

        log.debug("acceptMap updateDirectionResult")
        viewModelScope.launch(Dispatchers.IO) {
            // The flag is cleared before parsing, so a malformed or failed response is not parsed
            // again on the next call. A new result has to set isNeedUpdate again.
            GoogleDirectionState.isNeedUpdate = false
            try {
                val direction = GoogleDirectionState.dataJson

                if (direction != null) {
                    val jsonRoutes = direction.getJSONArray("routes")
                    if (jsonRoutes.length() > 0) {
                        val jsonRoute = jsonRoutes.getJSONObject(0)
                        val epolyStr =
                            when (GoogleDirectionState.directionRes) {
                                DirectionResource.COMPUTE_ROUTES ->
                                    jsonRoute
                                        .getJSONObject("polyline")
                                        .getString("encodedPolyline")

                                else ->
                                    jsonRoute
                                        .getJSONObject("overview_polyline")
                                        .getString("points")
                            }
                        val polyline = PolyUtil.decode(epolyStr)
                        if (MissionAcceptState.isMissionAcceptState) {
                            // Only callTargetType 0 draws the path. Other values still fall
                            // through to the one-time ETA update.
                            if (GoogleDirectionState.callTargetType == 0) {
                                // Show direction path on map
                                missionPageState.setSetAcceptMapData(true)
                                missionPageState.acceptMapDataState.showAcceptDirection(polyline)
                                // An empty decoded path makes last() throw. The catch below logs
                                // it, and no marker is set.
                                missionPageState.acceptMapDataState.setStartTargetMarket(polyline.last())
                            }

                            // The flag is set before the ETA is computed, so the ETA is pushed
                            // from the map only once per accepted job.
                            if (!MissionAcceptState.acceptJob.isSetAcceptMap) {
                                MissionAcceptState.acceptJob.isSetAcceptMap = true
                                val jsonRouteFirst = jsonRoutes.getJSONObject(0)
                                val duration = GoogleDirectionState.getDurationForRoutes(jsonRouteFirst)
                                val distance = GoogleDirectionState.getDistanceForRoutes(jsonRouteFirst)

                                // This is the ETA in whole minutes, rounded down. Any duration
                                // from 1 to 59 shows as 1 instead of 0. For example, 150 gives 2,
                                // and 0 stays 0.
                                val eta =
                                    when {
                                        (duration in 1..59) -> 1
                                        else -> floor(duration / 60.0).toInt()
                                    }

                                var useDistance = distance.toDouble()
                                // A zero distance is replaced by the straight-line distance from
                                // the job address to the driver's location. With no address, it
                                // stays 0.
                                if (useDistance == 0.0) {
                                    MissionAcceptState.acceptJob.jobExInfo
                                        ?.address
                                        ?.let { address ->
                                            // 直接計算距離
                                            useDistance =
                                                getLatLngDistance(
                                                    address.lat,
                                                    address.lng,
                                                    ApplicationStateManager.userLocation.latitude,
                                                    ApplicationStateManager.userLocation.longitude,
                                                )
                                            log.debug(" 重新計算 directDistance: $useDistance")
                                        }
                                }
                                MissionAcceptState.updateEtaFromMap(
                                    context = context,
                                    eta = eta,
                                    distance = useDistance,
                                )
                            }
                        } else {
                            missionPageState.processMapDataState.showDirection(polyline)
                            val curJob = ApplicationStateManager.job
                            curJob?.apply {
                                if (this.isQuotation &&
                                    this.status in arrayOf(JobStatus.MISSION_ASSIGN_FAIL, JobStatus.MISSION_PREPARE)
                                ) {
                                    // For quotation jobs that are being prepared or failed
                                    // assignment, a route line is added starting at the path's
                                    // first point.
                                    missionPageState.processMapDataState.addRoutLine(polyline.first())
                                }
                            }
                        }
                    } else {
                        log.error("acceptMap 無法取得路線: accept mission")
                    }
                }
            } catch (e: Throwable) {
                log.error("acceptMap error: ${e.message}")
            }
        }
    }

    private fun checkClearPolyLine() {
        val job = ApplicationStateManager.job
        // isClearPolyLine is one-shot: it is reset after the list is cleared, so the next call
        // leaves the lines alone.
        if (job?.isClearPolyLine == true) {
            missionPageState.processMapDataState.clearPolyLineList()
            job.isClearPolyLine = false
        }
    }

    private fun checkMeterOn(context: Context) {
        checkClearPolyLine()
        val title = context.getString(R.string.mission_start)
        val description = context.getString(R.string.mission_start_desc)
        val btn = context.getString(R.string.confirm)
        // The message is shown for DEFAULT_METER_MSG_DELAY and can be skipped.
        PublicMsgManager.addBasicMsg(
            newMsg =
                PublicMsg.createMsg(
                    title = title,
                    description = description,
                    option = PublicMsgOption(btn = btn),
                    showTime = DEFAULT_METER_MSG_DELAY,
                    canSkip = true,
                ),
        )
    }

    public fun checkMeterFare(isResumeAction: Boolean = false) {
        val job = ApplicationStateManager.job
        if (job != null) {
            // The pending action is read and cleared in one step. An action for another job, or
            // one that is ignored, is dropped rather than retried.
            val fareAction = DriverState.meterFareAction.also { DriverState.meterFareAction = null }
            // If requireType is null, the ordinal is null and falls outside 1..4, so the meter
            // fare is still required.
            val isNeedSetMeterFare = job.jobExInfo?.requireType?.ordinal !in 1..4
            log.debug("MeterFare isNeedSetMeterFare $isNeedSetMeterFare")
            // The fare is applied only when the action's jobID matches the current job.
            if (isNeedSetMeterFare && job.id == fareAction?.jobID) {
                log.debug("MeterFare meterfare $fareAction")
                DriverState.paymentJobId = job.id
                fareState.paymentState.meterFareInfo = fareAction?.meterInfo
                fareState.paymentState.needCheckP4D11 = true
                eventManager.sendEvent(
                    MixpanelEvents.FARE_AMOUNT_SWIPED.value,
                    mapOf(
                        MixpanelPropertyName.JOB_ID.value to (job.id ?: ""),
                        MixpanelPropertyName.ENTRY_TYPE.value to "車錶",
                    ),
                )
                if (!isMissionProcessPage()) {
                    changeMandatoryNavigateName(
                        name = "Main",
                        action = "meterFare OtherPage Handle",
                    )
                }
            }
        } else {
            // With no current job, only an action with no jobID is kept, and only for taxi
            // drivers. It is moved to roadMeterFareAction. In every case the pending action is
            // cleared below.
            DriverState.meterFareAction?.apply {
                if (jobID == null) {
                    ApplicationStateManager.driver?.let { driver ->
                        if (driver.isTaxi) {
                            DriverState.roadMeterFareAction = DriverState.meterFareAction
                            val action = if (isResumeAction) "resume receive meter fare" else "receive meter fare"
                            // This is the only assignment. Reading meterFareActionStr before a
                            // road fare action arrives throws, because it is lateinit.
                            meterFareActionStr = action
                            viewModelScope.launch(Dispatchers.IO) {
                                delay(50)
                                roadFareInputCheck()
                                changeMandatoryNavigateName(
                                    name = "FareInput",
                                    action = action,
                                )
                            }
                        }
                    }
                }
                DriverState.meterFareAction = null
            }
        }
    }

    fun socketJobCancelOnNotification(
        context: Context,
        messageInfo: CloudMessageInfo,
    ) {
        // The cancel is handled on the IO dispatcher, in viewModelScope, so it stops if this view
        // model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            handleSocketJobCancel(
                msgInfo = messageInfo,
                context = context,
                mainViewModel = this@MainViewModel,
            )
        }
    }
}
