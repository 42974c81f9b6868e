package tw.com.v8.twtaxidriver.service

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.weltavan.rd.ivecore.model.PaymentType
import com.weltavan.rd.ivecore.socket.SocketClient
import com.weltavan.rd.ivecore.socket.ive7.SocketPackage
import com.weltavan.rd.ivecore.util.DateUtil
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.analytics.MixpanelSuperPropertiesKey
import tw.com.v8.twtaxidriver.analytics.TaskAskedEventTracker
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.enums.JobStatus
import tw.com.v8.twtaxidriver.enums.JobType
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.extension.playMissionAcceptedVoiceNotification
import tw.com.v8.twtaxidriver.extension.playMissionGetNotification
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Address
import tw.com.v8.twtaxidriver.model.CloudMessageAction
import tw.com.v8.twtaxidriver.model.CloudMessageCategory
import tw.com.v8.twtaxidriver.model.CloudMessageInfo
import tw.com.v8.twtaxidriver.model.CustLocationObj
import tw.com.v8.twtaxidriver.model.EventStatusInfo
import tw.com.v8.twtaxidriver.model.GeocodeObj
import tw.com.v8.twtaxidriver.model.HighSpeedRailStationModel
import tw.com.v8.twtaxidriver.model.IveMsg
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.JobExInfo
import tw.com.v8.twtaxidriver.model.PopupMessage
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.model.Taxi8StateInfo
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.state.AddStationState
import tw.com.v8.twtaxidriver.ui.state.ApiState
import tw.com.v8.twtaxidriver.ui.state.ApplePayFailAction
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.GoogleDirectionState
import tw.com.v8.twtaxidriver.ui.state.LogoutAction
import tw.com.v8.twtaxidriver.ui.state.P4021Action
import tw.com.v8.twtaxidriver.ui.state.P4031Action
import tw.com.v8.twtaxidriver.ui.state.P6302ReceiverAction
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.RideSharingState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingOrderState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MonkeyState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState
import tw.com.v8.twtaxidriver.utils.DriverUtil
import tw.com.v8.twtaxidriver.utils.NotificationUtil
import tw.com.v8.twtaxidriver.utils.RankListUtils
import tw.com.v8.twtaxidriver.utils.SocketUtils

/**
 * Receives socket packages and dispatches each one by its command code to state updates, popups,
 * analytics and local broadcasts.
 */
@AndroidEntryPoint
class SocketService : Hilt_SocketService(), SocketClient.ConnectListener {

    companion object

    @Inject lateinit var socketHelper: SocketHelper
    @Inject lateinit var eventManager: AnalyticsService

    /**
     * Most branches wrap their work in `runCatching`, log failures and report them to Crashlytics.
     * The branches without it let a parse error propagate out of this method.
     */
    override fun onDataReceived(socketPackage: SocketPackage) {
        val cmd = socketPackage.cmd
        log.info("SocketHelper.receivePackage:received cmd : $cmd  ")
        var body: String? = null
        // A failed body extraction leaves `body` null. Each branch must then cope with null
        // itself, and most do so by failing inside their own `runCatching`.
        runCatching { body = SocketUtils.getBody(socketPackage, socketClient, log) }
            .onFailure { e ->
                FirebaseCrashlytics.getInstance().recordException(e)
                log.error("body", e)
            }

        when (cmd) {
            "P2007" -> {
                runCatching {
                    // The logout action is stored before the broadcast so that receivers can read
                    // it from `DriverState`.
                    DriverState.carReady = false
                    val resultObj = socketHelper.getResultObj(socketPackage)
                    log.debug("2007 text:" + socketPackage.text)
                    DriverState.logoutAction = LogoutAction(
                        getString(R.string.system_notify_title),
                        resultObj?.msg,
                    )
                    DriverState.checkBusinessLogout = false
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_LOGOUT", resultObj?.msg)
                    log.info("ACTION_SOCKET_LOGOUT resultObj.getMsg: " + resultObj?.msg)
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P300E" -> {
                // `jobType` stays -1 when the body is null, so the switch-and-join below runs only
                // after a parsed job type of 0.
                var jobType = -1
                runCatching {
                    if (body != null) {
                        val jsonArray = JSONArray(body)
                        jobType = jsonArray.getInt(0)
                        val taxiVer8State = ApplicationStateManager.taxiVer8State
                        taxiVer8State?.jobType = jobType
                    }
                    if (DriverState.isBusinessStateLoading) {
                        DriverState.isBusinessStateLoading = false
                        DriverState.isBusinessStateChangeDone = true
                    }
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_SET_DRIVER_STATUS_SUCCESS", body)
                    // A pending switch to rank is consumed once: the flag and the stored station
                    // are cleared whether or not a station was set.
                    if (jobType == 0 && AddStationState.isEmptyCarSwitchJoinRank) {
                        log.info("empty switch join rank")
                        AddStationState.isEmptyCarSwitchJoinRank = false
                        // The rank is joined after the status broadcast, so listeners see the
                        // status change first.
                        AddStationState.switchStation?.let { joinRank(it) }
                        AddStationState.switchStation = null
                    }
                    log.info("ACTION_SOCKET_SET_DRIVER_STATUS_SUCCESS, body: $body")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P300F" -> {
                runCatching {
                    // Empty heartbeat bodies are ignored.
                    if (!TextUtils.isEmpty(body)) handleConnectionHeartbeat(body)
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , exception = $e", e)
                }
            }

            "P3011" -> {
                runCatching {
                    val jsonArray = JSONArray(body)
                    val result = jsonArray.getString(0)
                    val resultJson = JSONObject(result)
                    val payTypeJson = resultJson.getJSONArray("Data")
                    // Pay types are persisted and loaded into `PaymentType`, so they stay
                    // available after a restart.
                    preferenceHelper.savePayTypes(payTypeJson.toString())
                    PaymentType.load(payTypeJson)
                    log.info("P3011 , get pay type, body: $body")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , content:$body , exception = ", e)
                }
            }

            "P301E" -> run {
                log.debug("P301E: $body")
                val jsonArray = JSONArray(body)
                val monkeyStatus = jsonArray.getInt(0)
                val errorMsg = jsonArray.getString(1)
                // `return@run` leaves only this branch. Without a current job, the analytics and
                // the error popup are skipped too.
                val job = ApplicationStateManager.job ?: return@run
                if (job.monkeyJobState.monkeyState is MonkeyState.InProgress) {
                    DriverState.isWaitingMonkeyTaskResponse = false
                    DriverState.isBusy = false
                    socketHelper.statusReport()
                    val monkeyJobExInfo = job.jobExInfo
                    val timerSeconds = monkeyJobExInfo?.monkeyCtrlData?.switchSec ?: 0
                    // The switch timer starts only when the control data gives a positive number
                    // of seconds.
                    if (timerSeconds > 0) {
                        MonkeyState.InProgress.countdownSec = timerSeconds
                        DriverState.startMonkeySwitchTimer(job.id)
                    }
                }
                job.updateMonkeyStatus(monkeyStatus, preferenceHelper.getConfig()?.offEtaUpdateInterval, socketHelper)
                eventManager.setSuperProperties(mapOf(MixpanelSuperPropertiesKey.MONKEYJOB_STATUS.value to getMixpanelMonkeyStatus(monkeyStatus)))
                eventManager.sendEvent(MixpanelEvents.MONKEYJOB_SWITCHED.value, mapOf(MixpanelPropertyName.JOB_ID.value to job.id))
                // The error at index 1 is stored on the job and shown only when it is non-blank.
                if (!errorMsg.isNullOrBlank()) {
                    job.monkeyJobState.monkeySwitchErrorMsg = errorMsg
                    PublicMsgManager.addBasicMsg(
                        PublicMsg.createMsg(
                            title = getString(R.string.unable_use_seamless_task),
                            content = errorMsg,
                            publicMsgOption = PublicMsgOption(positiveBtnText = getString(R.string.confirm)),
                        )
                    )
                }
            }
            "P3031" -> {
                runCatching {
                    log.info("P3031-to : $body")
                    val json = JSONArray(body)
                    // The whole state is replaced, so later reads go through
                    // `ApplicationStateManager` rather than a local copy.
                    ApplicationStateManager.taxiVer8State = Gson().fromJson(json.optString(0), Taxi8StateInfo::class.java)
                    broadcastExtras("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_TAXI8_STATE", null)
                    eventManager.setSuperProperties(mapOf(MixpanelSuperPropertiesKey.MONKEYJOB_STATUS.value to getMixpanelMonkeyStatus(ApplicationStateManager.taxiVer8State?.monkeyStatus)))
                    // The first P3031 after `isFirstCheckedP3031` resets either reports status 0
                    // for a driver joined to a rank whose job type is not 0, or records the
                    // executing job for P5008 to check.
                    if (!DriverState.isFirstCheckedP3031) {
                        DriverState.isFirstCheckedP3031 = true
                        if (ApplicationStateManager.taxiVer8State?.checkHasJoinRank() == true) {
                            if (ApplicationStateManager.taxiVer8State?.jobType != 0) {
                                socketHelper.statusReport(0)
                            }
                        } else if (!TextUtils.isEmpty(ApplicationStateManager.taxiVer8State?.execJob)) {
                            DriverState.need5008CheckTaskID = ApplicationStateManager.taxiVer8State?.execJob
                        }
                    }
                    val taxiVer8State = ApplicationStateManager.taxiVer8State
                    // A null `execJob` is not treated as empty and falls to the else branch.
                    if (taxiVer8State?.execJob?.isEmpty() == true) {
                        if (DrunkDrivingOrderState.isNeedCheckP3031) {
                            DrunkDrivingOrderState.isNeedCheckP3031 = false
                        }
                        ApplicationStateManager.job?.let {
                            // A pre-order job is cleared only when it is cancelled or in progress,
                            // so waiting bookings survive an empty `execJob`.
                            if (!it.isPreOrderMission) {
                                ApplicationStateManager.onJobChange(this@SocketService, null, "p3031 check is cancel")
                            } else if (it.status == JobStatus.MISSION_CANCEL || it.status == JobStatus.MISSION_PROCESS) {
                                ApplicationStateManager.onJobChange(this@SocketService, null, "p3031 check is cancel PreOrderMission")
                            }
                        }
                        eventManager.setSuperProperties(mapOf(MixpanelSuperPropertiesKey.HAS_55688_TASK.value to true))
                    } else {
                        ApplicationStateManager.job?.let { job ->
                            if (job.id == ApplicationStateManager.taxiVer8State?.execJob) {
                                ApplicationStateManager.taxiVer8State?.let {
                                    job.updateMonkeyState(job)
                                    log.info("update monkey 3031")
                                    job.updateMonkeyStatus(it.monkeyStatus, preferenceHelper.getConfig()?.offEtaUpdateInterval, socketHelper)
                                }
                            }
                        }
                        eventManager.setSuperProperties(mapOf(MixpanelSuperPropertiesKey.HAS_55688_TASK.value to false))
                    }
                    val monkeyJob = ApplicationStateManager.taxiVer8State?.monkeyJob
                    // A null `monkeyJob` does not clear the stored monkey job; only an empty one
                    // does.
                    val isMonkeyJobEmpty = monkeyJob?.isEmpty() == true
                    if (isMonkeyJobEmpty && ApplicationStateManager.monkeyJob != null) ApplicationStateManager.onMonkeyJobChange(null, "p3031 monkey job null")
                    // Ride sharing info is only ever replaced here, never cleared. A null value
                    // keeps the previous one.
                    ApplicationStateManager.taxiVer8State?.ridesharing?.let {
                        ApplicationStateManager.ridesharingInfo = it
                    }
                }.onFailure { ex -> log.info("P3031-to exception : ${ex.message}") }
            }

            "P3033" -> {
                // The loading flag is cleared before the ride sharing body is handled.
                if (DriverState.isBusinessStateLoading) {
                    DriverState.isBusinessStateLoading = false
                }
                handleRideSharing(body)
            }

            "P30FD" -> {
                parseShowMessage(body)
            }

            "P30FF" -> {
                runCatching {
                    log.debug("P30FF,$body")
                    val json = JSONArray(body)
                    val status = json.optString(0, "")
                    if (!TextUtils.isEmpty(status)) {
                        val info = Gson().fromJson(json.optString(1), EventStatusInfo::class.java)
                        var hasHandled = true
                        when {
                            TextUtils.equals("A", status) -> {
                                if (info == null) {
                                    log.error("unknown state , return ")
                                    // This `return` sits inside inline lambdas (`runCatching`,
                                    // `run`), so it leaves `onDataReceived` itself, not just the
                                    // branch. The event report and the heartbeat timestamps at the
                                    // end of P30FF are then skipped.
                                    return
                                }
                                val eventStatus = info.status ?: run {
                                    log.error("unknown state , return ")
                                    return
                                }
                                // The IVE state and driver state are updated before the value is
                                // checked against 1 and 2. An unknown status still reaches
                                // `updateIveState` and then leaves through the `return` below.
                                ApplicationStateManager.taxiVer8State?.updateIveState(eventStatus.toInt())
                                DriverState.updateState(this@SocketService)
                                // Only 1 (suspended) and 2 (resumed) are accepted. Any other value
                                // leaves the method.
                                val isSuspension = when (info.status?.toInt()) {
                                    1 -> true
                                    2 -> false
                                    else -> {
                                        log.error("unknown state , return ")
                                        return
                                    }
                                }
                                ApplicationStateManager.driver?.isSuspended = isSuspension

                                if (isSuspension) {
                                    PublicMsg.createMsg(
                                        title = getString(R.string.downtime_notice),
                                        content = getString(R.string.receive_downtime_notice),
                                        publicMsgOption = PublicMsgOption(positiveBtnText = getString(R.string.confirm)),
                                    )
                                }
                                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                                // Notification id 2 is used, so each new stop or resume notice
                                // replaces the last one.
                                NotificationUtil.generateNotification2(
                                    this@SocketService,
                                    notificationManager,
                                    2,
                                    "connection",
                                    if (info.status?.toInt() == 1) "八代機停機" else "八代機覆機",
                                    if (info.status?.toInt() == 1) "收到停機通知，詳情請洽車發處" else "收到覆機通知",
                                    null
                                )
                            }
                            TextUtils.equals("B", status) -> {
                                hasHandled = true
                            }
                            TextUtils.equals("C", status) -> {
                                val extras = json.optString(1)
                                val eventInfo = Gson().fromJson(extras, EventStatusInfo::class.java)
                                preferenceHelper.getConfig()?.let {
                                    if (!it.isSuspensionHSRIVE && eventInfo.status?.toInt() == 1) {
                                        PublicMsgManager.addBasicMsg(
                                            PublicMsg.createMsg(
                                                title = getString(R.string.suspension_notice),
                                                content = getString(R.string.high_speed_rail_suspension),
                                                publicMsgOption = PublicMsgOption(positiveBtnText = getString(R.string.confirm)),
                                            )
                                        )
                                    }
                                }
                                preferenceHelper.getConfig()?.HSRIVEInfo = eventInfo
                                DriverState.isSuspensionHSRIVE = eventInfo.status?.toInt() == 1
                                broadcastUpdate("ACTION_HIGH_SPEED_RAIL_SUSPENDED", extras)
                            }
                            TextUtils.equals("D", status) -> {
                                ApplicationStateManager.ridesharingInfo = null
                                DriverState.rideSharingState = RideSharingState.None
                                DriverState.stopRidesharingCountdown()
                                // The ride sharing state is cleared even when the info fails to
                                // parse, but the popup appears only when it parsed.
                                info?.let {
                                    var content = getString(R.string.ride_sharing_msg_finish_title)
                                    // Unknown status values keep the generic finish text.
                                    when (info.status?.toInt()) {
                                        1 -> content = getString(R.string.ride_sharing_msg_finish_out_of_time)
                                        2 -> content = getString(R.string.ride_sharing_msg_finish)
                                        3 -> content = getString(R.string.ride_sharing_msg_finish_out_of_distance)
                                        else -> log.error("unknown state D , return ")
                                    }
                                    PublicMsgManager.addBasicMsg(
                                        PublicMsg.createMsg(
                                            title = getString(R.string.ride_sharing_msg_finish_title),
                                            content = content,
                                            requiredVoice = false,
                                            publicMsgOption = PublicMsgOption(positiveBtnText = getString(R.string.confirm_msg), onPositiveBtnClick = {
                                                socketHelper.getTaxiVer8State()
                                                socketHelper.statusReport(0)
                                                DriverState.updateState(this@SocketService)

                                            }),
                                            negativeBtnAction = {
                                                socketHelper.getTaxiVer8State()

                                                socketHelper.statusReport(0)
                                                DriverState.updateState(this@SocketService) }
                                        )
                                    )
                                }
                            }
                            else -> {
                                hasHandled = false
                            }
                        }
                        // The event is acknowledged only for the letters A to D (an unknown letter
                        // sets `hasHandled` to false), and only when `info` parsed and has a
                        // status. A null status skips the report without an error.
                        if (hasHandled && info != null) {
                            info.status?.toInt()?.let { socketHelper.reportEventStatus(status, it) }
                        }
                    }
                    // Both heartbeat times get the same local clock value. This runs for every
                    // P30FF that reaches this point, including an empty status. It is skipped when
                    // status "A" returns early or when parsing throws.
                    ApplicationStateManager.heartBeatTimeRemote = Date().time
                    ApplicationStateManager.heartBeatTimeLocal = ApplicationStateManager.heartBeatTimeRemote
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , exception = $e", e)
                }
            }

            "P3103" -> {
                runCatching {
                    log.debug("P3103 bodyString = $body")
                    // The inner `runCatching` keeps a malformed station body from skipping the
                    // `p3103State` step, the state refresh and the broadcast below. Only the
                    // station update is lost.
                    runCatching {
                        val jsonArray = JSONArray(body)
                        val rankId = jsonArray.getString(0)
                        val foundStation = RankListUtils.getStationById(rankId)
                        // The value at index 1 is discarded, but `getString` still throws when the
                        // index is missing. That aborts the station update.
                        jsonArray.getString(1)
                        val waitCount = jsonArray.getInt(4)
                        val waitTime = jsonArray.getInt(5)
                        val sendCount = jsonArray.getInt(10)
                        val keepCount = jsonArray.getInt(11)
                        val reservingFlag = jsonArray.getInt(12)
                        val reservingTypeCode = jsonArray.getInt(13)
                        val reservingUntilTime = jsonArray.getLong(14)
                        val highSpeedRailStationModel = Gson().fromJson(jsonArray.optString(15), HighSpeedRailStationModel::class.java)
                        if (foundStation != null) {
                            StationState(rankId).apply {
                                this.isJoin = true
                                this.wait = waitCount
                                this.waitingTime = waitTime
                                this.send = sendCount
                                this.keep = keepCount
                                this.highSpeedRailStationModel = highSpeedRailStationModel
                                // A flag of 1 means the station is being reserved, not joined, so
                                // `isJoin` goes back to false. Otherwise the reservation fields
                                // reset to -1 and 0 so an earlier reservation does not linger.
                                if (reservingFlag == 1) {
                                    this.isJoin = false
                                    this.isReserving = true
                                    this.reservingType = reservingTypeCode
                                    this.reservingUntil = reservingUntilTime
                                } else {
                                    this.isReserving = false
                                    this.reservingType = -1
                                    this.reservingUntil = 0L
                                }
                                // update station distance
                                ApplicationStateManager.station?.takeIf { TextUtils.equals(it.rankId, rankId) }
                                    ?.let { this.updateStationDistance(it.stationDistance) }
                                ApplicationStateManager.station = this
                                log.debug("rankStatus:station  isJoin True")
                            }
                        } else {
                            ApplicationStateManager.station = null
                        }
                    }.onFailure { e ->
                        FirebaseCrashlytics.getInstance().recordException(e)
                        log.error("Exception occurred at $cmd , exception = $e", e)
                    }

                    // The first P3103 only marks the request as done. Each later one also adds
                    // `AddStationState.rankId` to the state.
                    if (DriverState.p3103State == ApiState.Done) {
                        ApplicationStateManager.taxiVer8State?.addRank(AddStationState.rankId)
                    } else {
                        DriverState.p3103State = ApiState.Done
                    }

                    DriverState.updateState(this@SocketService)
                    ApplicationStateManager.driver?.let {
                        DriverUtil.updateNotification(it, this@SocketService)
                    }
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOIN_RANK_SUCCESS_OR_QUERY_RESPONSE", body)
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , exception = $e", e)
                }
            }

            "P3105" -> {
                runCatching {
                    log.debug("P3105(退出排班點通知or查詢排班順位失敗) bodyString = $body")
                    handleExitRank(body)
                    socketHelper.broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_EXIT_RANK", body)
                    if (DriverState.rideSharingState == RideSharingState.P2) {
                        // Leaving a rank while in ride sharing state P2 moves the driver to Y and
                        // resends the stored ride sharing location.
                        DriverState.rideSharingState = RideSharingState.Y
                        socketHelper.setRideSharing("Y",
                            DriverState.rideSharingGisObj?.geocoder?.address,
                            DriverState.rideSharingGisObj?.geocoder?.lng,
                            DriverState.rideSharingGisObj?.geocoder?.lat,
                            DriverState.rideSharingGisObj?.geocoder?.addrId)
                    }
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd ", e)
                }
            }

            "P3106" -> {
                runCatching {
                    log.debug("P3106 (加入排班失敗) bodyString = $body")
                    handleJoinFailRank(body)
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOIN_RANK_FAIL", body)
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , exception = $e", e)
                }
            }
            "P310B" -> {
                runCatching {
                    log.debug("P310B = $body")
                    // `handleNearRanks` runs on an IO coroutine and is not awaited, so the
                    // broadcast below can arrive before it finishes. Exceptions thrown inside the
                    // coroutine are not caught by this `runCatching`.
                    GlobalScope.launch(Dispatchers.IO) {
                        handleNearRanks(body, context = this@SocketService)
                    }
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_NEAR_RANKS", body)
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , exception = ", e)
                }

            }

            "P3111" -> {
                handleHighSpeedRailMessageDriverList(body)
            }
            "P3115" -> {
                handleHighSpeedRailCarLocInfo(body)
            }
            "P3117" -> {
                handleHighSpeedRailReservation(body)
            }
            "P3120" -> {
                runCatching {
                    log.debug("P3120 bodyString =  $body")

                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_RANK_DETAIL", body)

                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , exception = ", e)
                }
            }

            "P4000" -> {
                runCatching {
                    log.debug("P4000 電文: $body")
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_INQUIRY", body)

                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , exception = ", e)
                }
            }

            "P4002" -> {
                runCatching {
                    val isBackGround = (this.application as TaxiApplication).isAppBackground
                    val json = JSONArray(body)
                    val missionId = json.optString(5, "")
                    val missionJsonString = json.optString(13, "")
                    // `optString` returns an empty string for a missing index, and Gson yields
                    // null for empty input, so the extended info may be null.
                    val missionJsonExInfo = Gson().fromJson(missionJsonString, JobExInfo::class.java)
                    // The background notification appears only for monkey jobs. Other assignments
                    // are just broadcast below.
                    if(isBackGround) {
                        val cloudMessageInfo =  CloudMessageInfo(
                            title = getString(R.string.monkey_popup_task_accepted_title),
                            body = getString(R.string.monkey_popup_task_accepted_content) + missionId,
                            category = CloudMessageCategory.None,
                            action = CloudMessageAction.DisplayHomePage,
                            id = ApplicationStateManager.driver?.memSn,
                            notificationId = (Random).nextInt(),
                        )
                        runCatching {
                            if (missionJsonExInfo?.isMonkeyJob == true) {
                                NotificationUtil.showCloudMessageNotification(this, cloudMessageInfo)
                                playMissionAcceptedVoiceNotification()
                            }
                        }.onFailure {e ->
                            log.error("P4002 background notification error: ${e.message}")
                        }
                    }
                    missionJsonExInfo?.let {
                        missionJsonExInfo.monkeyCtrlData?.let {monkeyCtrlData->
                            eventManager.setSuperProperties(mapOf(MixpanelSuperPropertiesKey.MONKEYJOB_STATUS.value to getMixpanelMonkeyStatus(monkeyCtrlData)))
                        }
                    }
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_ASSIGN", body)
                    log.info("ACTION_SOCKET_JOB_ASSIGN, body: $body")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P4003" -> {
                runCatching {
                    val job = ApplicationStateManager.job
                    // The tracked "task asked" event is discarded for any cancelled job id, even
                    // when it is not the current job.
                    val jsonArray = JSONArray(body)
                    val jobId = jsonArray.getString(0)
                    TaskAskedEventTracker.discard(jobId)
                    job?.let {
                        if (TextUtils.equals(job.id, jobId)) {
                            job.setJobStatus(JobStatus.MISSION_CANCEL)
                        }
                    }
                    val isBackGround = (this.application as TaxiApplication).isAppBackground
                    // In the background the cancel is handled directly and no broadcast is sent.
                    // In the foreground only the broadcast is sent.
                    if (isBackGround) {
                        log.debug("Job Cancel isBackground")
                        bgHandleJobCancel(body)
                    } else {
                        broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_CANCEL", body)
                    }
                    log.info("P4003 isBackGround $isBackGround body: $body")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P4004" -> {
                runCatching {
                    val jsonArray = JSONArray(body)
                    val jobId = jsonArray.getString(0)
                    val startTime = jsonArray.getString(1)
                    val startAddress = jsonArray.getString(2)
                    val endAddress = jsonArray.getString(3)
                    val jobOtherInfo = jsonArray.getString(4)
                    // Indexes 5 and 6 are discarded, but `getDouble` throws when they are missing
                    // or not numeric. That stops the modification before anything is updated or
                    // broadcast.
                    jsonArray.getDouble(5)
                    jsonArray.getDouble(6)
                    var isUpdated = false

                    ApplicationStateManager.job?.let {
                        if (it.id == jobId) {
                            it.reserveTime = startTime
                            it.startAddress = startAddress
                            it.endAddress = endAddress
                            it.info = jobOtherInfo
                            isUpdated = true
                        }
                    }

                    // A modification for a job that is not the current one is passed to the
                    // booking list check instead.
                    if (!isUpdated) DriverState.checkBookModify(jobId, startTime, startAddress, endAddress, jobOtherInfo)

                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_MODIFY", body)
                    SocketHelper.Companion.log.info("ACTION_SOCKET_JOB_MODIFY, body: $body")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    SocketHelper.Companion.log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P4007" -> {
                runCatching {
                    val jsonArray = JSONArray(body)
                    val jobId = jsonArray.getString(0)
                    val reason = jsonArray.getString(1)
                    // The failure is confirmed to the server with "4" before any UI work. A later
                    // UI failure therefore does not block the confirmation.
                    socketHelper.jobChangeConfirm(jobId, "4")
                    MissionAcceptState.let {
                        // The accept page is closed only when it is showing the same job that
                        // failed.
                        if (it.isMissionAcceptState && it.acceptJob.id == jobId)  it.stopPageAction()
                    }
                    PublicMsgManager.addBasicMsg(
                        PublicMsg.createMsg(
                            title = getString(R.string.task_fail_accept_msg),
                            content = reason,
                            dismissDelayMillis = 2000,
                            publicMsgOption = PublicMsgOption(positiveBtnText = getString(R.string.confirm))
                        )
                    )
                    // The notification for this job is played without extension.
                    playMissionGetNotification(jobId, doExtend = false)
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_ASSIGN_FAIL", body)
                    log.info("ACTION_SOCKET_JOB_ASSIGN_FAIL, body: $body")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P4009" -> {
                runCatching {
                    log.debug("P4009 電文: $body")
                    ApplicationStateManager.job?.also {
                        runCatching {
                            val jsonArray = JSONArray(body)
                            val payMethod = jsonArray.getString(4)
                            it.customPriorityPayMethod = payMethod
                            log.debug("## DEBUG - SocketHelper, CustomPriorityPayMethod of P4009 = $payMethod")

                            if (jsonArray.getString(1) == "E") {
                                it.passengerPhone = jsonArray.getString(3)
                            }
                            // The length guards let shorter bodies through. With 8 elements, for
                            // example, the coupon at index 6 is read, while the tip at index 7
                            // (which needs more than 8) and the corporate data at index 9 (which
                            // needs at least 10) are skipped.
                            if (jsonArray.length() > 7) {
                                if (jsonArray.getString(6).isNotEmpty()) {
                                    runCatching {
                                        val couponObj = JSONObject(jsonArray.getString(6))
                                        it.useCouponType = couponObj.optInt("Type")
                                    }.onFailure { e ->
                                        FirebaseCrashlytics.getInstance().recordException(e)
                                    }
                                } else it.useCouponType = 0

                            } else it.useCouponType = 0

                            if (jsonArray.length() > 8) {
                                // A non-numeric tip throws here. The enclosing `runCatching` then
                                // skips the remaining fields, while the pay method and coupon set
                                // above stay applied.
                                if (jsonArray.getString(7).toInt() > 0) {
                                    it.jobTip = jsonArray.getString(7).toInt()
                                }
                            }

                            // `isNull` is true for a missing index as well as for JSON null, so
                            // indexes 11 and 12 are read only when present and non-null.
                            if (!jsonArray.isNull(11)) { it.uuponObj = jsonArray.optString(11) }
                            if (!jsonArray.isNull(12)) { it.happyGoObj = jsonArray.optString(12) }

                            if (jsonArray.length() >= 10) {
                                if (jsonArray.getString(9).isNotEmpty()) {
                                    // Type "E" records the corporate account plus pickup time and
                                    // location. Any other type with index 9 filled records the
                                    // drop-off time and location instead.
                                    if (jsonArray.getString(1) == "E") {
                                        runCatching {
                                            val corporateObj = JSONObject(jsonArray.getString(9))
                                            // Each cast throws when a field has another JSON type.
                                            // Fields assigned before the failing one stay set,
                                            // because the `runCatching` only logs the error.
                                            it.parnet = corporateObj.get("Parnet") as Int
                                            it.companyId = corporateObj.get("CompanyId") as String
                                            it.memberId = corporateObj.get("MemberId") as String
                                            it.getInTime = DateUtil.FULL.format(Calendar.getInstance().timeInMillis)
                                            it.jobStartLocLongitude = ApplicationStateManager.userLocation.longitude.toString()
                                            it.jobStartLocLatitude = ApplicationStateManager.userLocation.latitude.toString()
                                        }.onFailure { e ->
                                            FirebaseCrashlytics.getInstance().recordException(e)
                                        }
                                    } else {
                                        it.getOffTime = DateUtil.FULL.format(Calendar.getInstance().timeInMillis)
                                        it.jobEndLocLongitude = ApplicationStateManager.userLocation.longitude.toString()
                                        it.jobEndLocLatitude = ApplicationStateManager.userLocation.latitude.toString()
                                    }
                                }
                            }
                        }.onFailure { e ->
                            FirebaseCrashlytics.getInstance().recordException(e)
                            log.debug("P4009 error ${e.message}")
                        }
                    }
                    // The execution confirmation is broadcast even when there is no current job or
                    // when parsing the fields failed.
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_EXECUTING_CONFIRM", body)
                    log.info("ACTION_SOCKET_JOB_EXECUTING_CONFIRM")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P4013" -> {
                handleOtherCarSearch(body)
            }

            "P4021" -> {
                runCatching {
                    val jsonArray = JSONArray(body)
                    val jobId = jsonArray.optString(0, "")
                    val workId = jsonArray.optInt(1, -1)
                    val type = jsonArray.optInt(2)
                    // `count` is -1 when index 3 is absent or not an int. `workId` falls back to
                    // -1 the same way.
                    val count = if (jsonArray.length() > 3) jsonArray.optInt(3, -1) else -1
                    val action = P4021Action(
                        jobId = jobId,
                        workId = workId,
                        type = type,
                        count = count,
                    )

                    ApplicationStateManager.job?.let {
                        if (it.id == action.jobId) DriverState.isCheckSignature = false
                    }
                    // Receivers of the broadcast get an empty extra and read the action from
                    // `DriverState`, so it is stored before the broadcast.
                    DriverState.p4021Action = action
                    // An empty string is sent because the data travels through
                    // `DriverState.p4021Action`.
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RECEIVE_SUB_DRIVER_FORM", "")
                    log.info(" ACTION_SOCKET_RECEIVE_SUB_DRIVER_FORM , body: $body")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P4031" -> {
                val json = JSONArray(body)
                val jobId = json.optString(0)

                // An empty job id becomes null.
                DriverState.p4031Action = P4031Action(jobId.takeIf{ it.isNotEmpty() })
                DriverState.isCheckSignature = false

                log.info("P4031, body: $body")
                broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JUMP_CAR_FORM_RESPONSE", "")

            }

            "P4101" -> {
                // The pool accept check ends before the popup data is parsed. If parsing then
                // throws, the check stays ended.
                ReservationPoolState.endAcceptPoolCheck()
                val gson = Gson()
                val rootArray = JSONArray(body)

                log.info("P4101, body: $body")

                val rankId = rootArray.optInt(0)
                val popupInfo = gson.fromJson(rootArray.optString(1), PopupMessage::class.java)
                val fleetId = rootArray.optString(7)
                // The task id is null when index 3 is absent, not an empty string.
                val taskId = rootArray.optString(3, null)
                val addressStr = rootArray.optString(6)
                val address = gson.fromJson(rootArray.optString(4), Address::class.java)
                val requireType = JobRequireType.getRequireTypeForCode(rootArray.optInt(5, 0))
                ReservationPoolState.cachePopupInfo(
                    rankId = rankId,
                    fleetId = fleetId,
                    taskId = taskId,
                    shortAddress = addressStr,
                    fullAddress = address,
                    requireType = requireType,
                    popupInfo = popupInfo,
                    checkAction = { checkPoolAccept(rankId) },
                )
                ReservationPoolState.checkAcceptStatus(fleetId)
                broadcastUpdate("ACTION_UPDATE_RESERVE_LIST", "")
                // This `return` leaves `onDataReceived`. Skipped pools still have their popup data
                // cached and the reserve list broadcast sent.
                if (ReservationPoolState.checkShouldSkip(fleetId)) return
                ReservationPoolState.showPopup(getString(R.string.confirm), fleetId) {
                    ReservationPoolState.poolTaskAcceptSuccess = it
                    broadcastUpdate("ACTION_SHOW_POOL_TASK_ACCEPT_SUCCESS", "")
                }
            }
            "P4102" -> {
                ReservationPoolState.endAcceptPoolCheck()
                val gson = Gson()
                val rootArray = JSONArray(body)

                log.info("P4102, body: $body")

                val rankId = rootArray.optInt(0)
                val popupInfo = gson.fromJson(rootArray.optString(1), PopupMessage::class.java)
                val fleetId = rootArray.optString(2)
                val pauseFlag = rootArray.optInt(3)
                ReservationPoolState.checkRegisterStatus(
                    rankId = rankId,
                    fleetId = fleetId,
                    pauseFlag = pauseFlag,
                    popupInfo = popupInfo,
                    positiveText = getString(R.string.confirm),
                    dissmissDialogCallback = {
                        ReservationPoolState.poolCheckReload = true
                        broadcastUpdate("ACTION_POOL_CHECK_RELOAD", "")
                    }
                )
            }

            "P4D02" -> {
                runCatching {
                    // The refresh flag is cleared before the list is broadcast.
                    if (DriverState.isUpdateBookingJobList) {
                        DriverState.isUpdateBookingJobList = false
                    }
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_RESERVATION_LIST", body)
                    log.info("ACTION_SOCKET_GET_RESERVATION_LIST, body: $body")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P4D08" -> {
                runCatching {
                    val jsonArray = JSONArray(body)
                    val rpCode = jsonArray.optInt(0)
                    when (rpCode) {
                        -26 -> {
                            val countdown = jsonArray.optInt(2)
                            ApplicationStateManager.job?.let{
                                DriverState.applePayFailAction = ApplePayFailAction(it.id, countdown)
                                broadcastUpdate("ACTION_APPLE_PAY_FAIL", body)
                            }
                        }
                        else -> {}
                    }
                    log.info(" P4D08 , body: $body")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P4D10" -> {
                runCatching {
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_DETERMINE_JOB_PRICE", body)
                    log.info(" ACTION_SOCKET_DETERMINE_JOB_PRICE , body: $body")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P4D12" -> {
                parseJobPaymentStatus(body)
            }

            "P4D14" -> {
                parseCheckMeterAbnormalStatus(body)
            }

            "P4D16" -> {
                runCatching {
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_TRIGGERED_BY_DIFF_FINAL", body)
                    log.info("ACTION_SOCKET_JOB_TRIGGERED_BY_DIFF_RESULT , body: $body")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P5006" -> {
                runCatching {
                    log.info("P5006 , body: $body")
                    // The emergency flag is cleared locally and in preferences before "U" is
                    // reported to the server.
                    preferenceHelper.setEmergency(false)
                    ApplicationStateManager.driver?.isDriverEmergency = false
                    socketHelper.sendEmergencyStatus("U")
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply { action = "ACTION_DRIVR_STATUS_UPDATE" })
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P5007" -> {
                runCatching {
                    log.info("P5007 , body: $body")
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().apply { action = "ACTION_DRIVR_STATUS_UPDATE" })
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P5008" -> {
                runCatching {
                    log.debug("P5008 電文: $body")
                    val jsonArray = JSONArray(body)
                    val newJob = Job()
                    newJob.id = jsonArray.getString(0)
                    newJob.type = JobType.getJobTypeForCode(jsonArray.getInt(1))
                    ApplicationStateManager.job?.let {
                        log.debug("executed job = " + it.id)
                        eventManager.setSuperProperties(mapOf(MixpanelSuperPropertiesKey.HAS_55688_TASK.value to true))
                    }
                    newJob.reserveTime = jsonArray.getString(2)
                    newJob.passengerName = jsonArray.getString(3)
                    newJob.passengerPhone = jsonArray.getString(4)
                    newJob.startAddress = jsonArray.getString(5)
                    newJob.endAddress = jsonArray.getString(6)
                    newJob.info = jsonArray.getString(7)
                    newJob.ETA = jsonArray.getInt(10)
                    newJob.specialFlag = jsonArray.getString(11)
                    newJob.typeName = jsonArray.getString(12)
                    newJob.status = JobStatus.getJobStatus(jsonArray.getInt(13))
                    newJob.customPriorityPayMethod = jsonArray.getString(16)
                    // Index 29 is read with `getString`, so a body with fewer than 30 elements
                    // throws here. In that case no job is dispatched and the `jobChangeConfirm` at
                    // the end is never sent.
                    newJob.noShowLeftSec = JSONObject(jsonArray.getString(29)).getInt("NoShowLeftSec")

                    // Each optional field is guarded by the array length so that shorter bodies
                    // still parse. Coupon type falls back to 0 when index 18 is absent or empty.
                    if (jsonArray.length() > 19) {
                        if (jsonArray.getString(18).isNotEmpty()) {
                            runCatching {
                                val couponObj = JSONObject(jsonArray.getString(18))
                                newJob.useCouponType = couponObj.optInt("Type")
                            }.onFailure { e ->
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        } else newJob.useCouponType = 0
                    } else newJob.useCouponType = 0

                    if (jsonArray.length() > 20) {
                        // The tip is stored only when it is positive. A "0" keeps the default, and
                        // a non-numeric value throws and aborts the job.
                        if (jsonArray.getString(19).toInt() > 0) {
                            newJob.jobTip = jsonArray.getString(19).toInt()
                        }
                    }
                    if (!jsonArray.isNull(23)) { newJob.uuponObj = jsonArray.optString(23) }
                    if (!jsonArray.isNull(24)) { newJob.happyGoObj = jsonArray.optString(24) }
                    if (jsonArray.length() >= 21) {
                        if (jsonArray.getString(20).isNotEmpty()) {
                            runCatching {
                                val corporateObj = JSONObject(jsonArray.getString(20))
                                newJob.parnet = corporateObj.get("Parnet") as Int
                                newJob.companyId = corporateObj.get("CompanyId") as String
                                newJob.memberId = corporateObj.get("MemberId") as String
                                newJob.getInTime = DateUtil.FULL.format(Calendar.getInstance().timeInMillis)
                                newJob.jobStartLocLongitude = ApplicationStateManager.userLocation.longitude.toString()
                                newJob.jobStartLocLatitude = ApplicationStateManager.userLocation.latitude.toString()
                            }.onFailure { e ->
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }

                    if (jsonArray.length() > 21) newJob.rewardPoints = jsonArray.getInt(21)
                    if (jsonArray.length() > 26) {
                        newJob.downTime = jsonArray.getString(25)?.let {
                            jsonArray.getString(25)
                        } ?: SimpleDateFormat(
                            "yyyy/MM/dd HH:mm:ss",
                            Locale.getDefault()
                        ).format(Date())

                    }
                    // `allowPayMethod` is set only when index 27 exists and is not JSON null.
                    // `optString(28)` yields an empty string when that index is absent.
                    if (jsonArray.length() > 28 && !jsonArray.isNull(27)) newJob.allowPayMethod = jsonArray.optInt(27)
                    newJob.designatedCarArriveTime = jsonArray.optString(28)
                    runCatching {
                        val otherData = jsonArray.getString(17)
                        log.debug("otherData:$otherData")
                        val extendInfo = Gson().fromJson(otherData, JobExInfo::class.java)
                        newJob.jobExInfo = extendInfo
                        newJob.jobExInfo?.let {
                            // Addresses from the extended info replace the plain index 5 and 6
                            // strings only when they carry a non-empty city.
                            it.address?.let { ad ->
                                if (!TextUtils.isEmpty(ad.city)) {
                                    newJob.startAddress = ad.humanRead
                                }
                            }
                            it.targetAddr?.let { ad ->
                                if (!TextUtils.isEmpty(ad.city)) {
                                    newJob.endAddress = ad.humanRead
                                }
                            }
                        }
                    }.onFailure { e ->
                        FirebaseCrashlytics.getInstance().recordException(e)
                        log.error("ex job init  ", e)
                    }

                    // Monkey jobs go through `onMonkeyJobChange` only when they match
                    // `taxiVer8State.monkeyJob`, and they never reach the booking or resend paths
                    // below.
                    if (newJob.jobExInfo?.isMonkeyJob == true) {
                        ApplicationStateManager.taxiVer8State?.let {
                            if (it.monkeyJob == newJob.id)
                                ApplicationStateManager.onMonkeyJobChange(newJob, "P5008 recevive")
                        }
                        if (DriverState.isWaitingMonkeyTaskResponse) {
                            DriverState.cancelMonkeyStateJob()
                            DriverState.isWaitingMonkeyTaskResponse = false
                            DriverState.isNeedShowMonkeyJobPageDetail = true
                        }
                    } else {
                        // `need5008CheckTaskID` is set by the first P3031 when an executing job
                        // exists. It is consumed once here for the matching job and then cleared.
                        if (DriverState.need5008CheckTaskID == newJob.id) {
                            if (newJob.isPreOrderMission) {
                                DriverState.missionCompleteCheckTaskID = DriverState.need5008CheckTaskID
                                DriverState.isNeedMissionCompleteSwitchBusiness = true
                            } else if (ApplicationStateManager.taxiVer8State?.jobType != 0) {
                                socketHelper.statusReport(0)
                            }
                            DriverState.need5008CheckTaskID = null
                        }

                        // Jobs waiting for reservation go to the booking list. Any other status is
                        // resent to the UI as a parcelable under the key "mission".
                        if (newJob.status == JobStatus.RESERVE_WAITING) {
                            log.info("P5008, RESERVE_WAITING update")
                            DriverState.checkNewBookingJob(newJob)
                        } else {
                            Bundle().apply { putParcelable("mission", newJob) }.let {
                                broadcastExtras("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RESEND_JOB", it)
                                log.info("P5008, ACTION_SOCKET_RESEND_JOB")
                            }
                        }
                    }

                    newJob.jobExInfo?.let { ex ->
                        ex.monkeyCtrlData?.let {
                            eventManager.setSuperProperties(mapOf(MixpanelSuperPropertiesKey.MONKEYJOB_STATUS.value to getMixpanelMonkeyStatus(it)))
                        }
                    }

                    // The "5" confirmation is sent last and only when every required field above
                    // parsed. A thrown exception leaves the job unconfirmed.
                    socketHelper.jobChangeConfirm(newJob.id, "5")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P500A" -> {
                runCatching {
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_CHECK_RESULT", body)
                    log.info(" ACTION_SOCKET_JOB_CHECK_RESULT , body: $body")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P5200" -> {
                handleConfirmDriverStatus(body)
            }

            "P5202" -> {
                handleBusinessStatusReply(body)
            }

            "P5300" -> {
                handleReservationPoolNotice(body)
            }

            "P6000" -> {
                runCatching {
                    val jsonArray = JSONArray(body)
                    val id = jsonArray.getString(0)
                    val type = jsonArray.getString(1)
                    val subject = jsonArray.getString(2)
                    val needReport = jsonArray.getString(3)
                    val content = jsonArray.getString(4)
                    val currentTime = Date().time
                    val driverId = ApplicationStateManager.driver?.let { driver->
                        driver.account
                    } ?: ""
                    val message = IveMsg(id, type, subject, needReport, content, driverId, 0, currentTime)
                    // `needReport` is passed as false here, even when the message's own field at
                    // index 3 asks for a report.
                    handleIveMsg(message, needReport = false)
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , exception = $e", e)
                }
            }

            "P6002" -> {
                runCatching {
                    val jsonArray = JSONArray(body)
                    val id = jsonArray.getString(0)
                    val position = jsonArray.getString(4)
                    val type = "L"
                    val subject = "缺車訊息"
                    val needReport = "Y"
                    // Only the value at index 4 becomes the message content. Indexes 1 to 3 are
                    // not read.
                    val content = "" + position
                    val currentTime = Date().time
                    // A missing driver gives an empty driver id rather than failing.
                    val driverId = ApplicationStateManager.driver?.account?: ""
                    val message = IveMsg(
                        id, type, subject, needReport, content, driverId, 0, currentTime
                    )
                    handleIveMsg(
                        message,
                        needReport = false,
                        enableSound = preferenceHelper.enableLackCarMsgRingtone()
                    )
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , exception = $e", e)
                }
            }

            "P6302" -> {
                runCatching {
                    ApplicationStateManager.job?.let {
                        // The action is stored only while a job is current. The broadcast is sent
                        // either way.
                        DriverState.p6302ReceiverAction = P6302ReceiverAction(it.id, body)
                    }
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_CENSURE_DRIVER_NEW", body)
                    log.info("P6302 ACTION_SOCKET_CENSURE_DRIVER_NEW , body: $body")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P9016" -> {
                log.error("P9016: $body")
                val json = JSONArray(body)
                val errStatus = json.getInt(0)
                // Only status -1 is handled. Any other value leaves the wait started in PA028
                // running.
                if (errStatus == -1) {
                    DrunkDrivingOrderState.stopWait9016()
                    val msg = json.getString(1)
                    DrunkDrivingOrderState.clearCheckP3031Callback()
                    PublicMsgManager.addBasicMsg(PublicMsg.createMsg(
                        title = getString(R.string.assign_fail),
                        content = msg,
                        publicMsgOption = PublicMsgOption(positiveBtnText = getString(R.string.confirm)))
                    )
                }
            }

            "PA002" -> {
                runCatching {
                    ApplicationStateManager.job?.let {
                        it.isClearPolyLine = false
                    }

                    // The event is sent and a toast may appear only when `update` reports a
                    // change. The broadcast below is sent either way.
                    if(GoogleDirectionState.update(body)) {
                        body?.let { sendTaskAskedEvent(it) }
                        when (GoogleDirectionState.state) {
                            "ZERO_RESULTS" -> {
                                // Toasts need a thread with a looper, so they are posted to the
                                // main looper whatever thread delivers the packet.
                                Handler(Looper.getMainLooper()).post {
                                    Toast.makeText(this, "指定的起終點無法取得導航結果", Toast.LENGTH_LONG).show()
                                }
                            }
                            else -> {
                                // A numeric state below zero counts as a failure. For example,
                                // "-3" shows the toast, while a non-numeric state such as "OK"
                                // parses to null and does not.
                                if(GoogleDirectionState.state?.toIntOrNull()?.let { it < 0 } == true) {
                                    Handler(Looper.getMainLooper()).post {
                                        Toast.makeText(this, "指定的起終點無法取得導航結果", Toast.LENGTH_LONG).show()
                                    }
                                }
                            }
                        }
                    }
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GOOGLE_DIRECTION", "")
                    log.info(" ACTION_SOCKET_GOOGLE_DIRECTION , body: $body")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , exception = ", e)
                }
            }

            "PA005" -> {
                runCatching {
                    log.error("PA005 received time interval: $body")
                    val jsonArray = JSONArray(body)
                    val startTime = jsonArray.getString(0)
                    val endTime = jsonArray.getString(1)
                    // The server chooses the time window of the log upload.
                    socketHelper.uploadLogFile(startTime, endTime)
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , exception = ", e)
                }
            }

            "PA020" -> {
                log.info("PA020 ACTION_SOCKET_CALL_CAR_HOTSPOT, body: $body")
                broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_CALL_CAR_HOTSPOT", body)
            }

            "PA026" -> {
                log.error("PA026: $body")
                val json = JSONArray(body)
                val adressString = json.getString(0)
                val geocodeObj = adressString?.let {
                    Gson().fromJson(it, GeocodeObj::class.java)
                }
                DrunkDrivingOrderState.isCheckAddress = false
                // A body that Gson maps to null leaves the stored geocode unchanged and asks the
                // driver to refresh GPS.
                geocodeObj?.let {
                    DrunkDrivingOrderState.geocodeObj = it
                } ?: run {
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(this, getString(R.string.refresh_gps_to_get_location), Toast.LENGTH_LONG).show()
                    }
                }
            }

            "PA028" -> {
                log.error("PA028: $body")
                val json = JSONArray(body)
                val errorStatus = json.getInt(0)
                // Exactly one pending check is served, with the page check taking precedence. With
                // neither flag set the packet is ignored. Each flag is cleared before its result
                // is acted on.
                if (DrunkDrivingOrderState.isCheckVehicleStatus) {
                    DrunkDrivingOrderState.isCheckVehicleStatus = false
                    if (errorStatus == 0) {
                        DrunkDrivingOrderState.isNeedToDrunkDrivingOrderPage = true
                        return
                    }
                } else if (DrunkDrivingOrderState.isCheckVehicleStatusForSend) {
                    DrunkDrivingOrderState.isCheckVehicleStatusForSend = false
                    if (errorStatus == 0) {
                        DrunkDrivingOrderState.addressObj?.let {
                            // The wait for P9016 starts before the dispatch request is sent, so a
                            // fast reply cannot arrive before the wait is in place. Nothing is
                            // sent when no address is stored.
                            DrunkDrivingOrderState.waitP9016()
                            socketHelper.requestDispatchTask(
                                gisAddress = it,
                                guestName = DrunkDrivingOrderState.passengerName,
                                tel = DrunkDrivingOrderState.passengerPhone,
                                remark = DrunkDrivingOrderState.remark,
                            )
                        }
                        return
                    } else {
                        DrunkDrivingOrderState.clearCheckP3031Callback()
                    }
                } else {
                    return
                }
                // The failure message at index 1 is shown only for a nonzero status from a pending
                // check.
                val msg = json.getString(1)
                PublicMsgManager.addBasicMsg(
                    PublicMsg.createMsg(
                        title = getString(R.string.hint),
                        content = msg,
                        publicMsgOption = PublicMsgOption(positiveBtnText = getString(R.string.confirm)))
                )
            }

            "PA030" -> {
                log.error("receive PA030")
            }

            "PA032" -> {
                log.error("PA032: $body")
                val json = JSONArray(body)
                val designatedCarArriveTime = json.getString(0)
                // The arrival time is dropped when no job is current.
                ApplicationStateManager.job?.let {
                    it.designatedCarArriveTime = designatedCarArriveTime
                }
            }

            "PA034" -> {
                runCatching {
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_TRIGGERED_BY_DIFF", body)
                    log.info("ACTION_SOCKET_JOB_TRIGGERED_BY_DIFF , body: $body")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "PA035" -> {
                log.error("receive PA035")
                val jsonArray = JSONArray(body)
                val jobId = jsonArray.getString(0)
                val uLocStatus = jsonArray.getInt(1)
                val longitude = jsonArray.getDouble(3)
                val latitude = jsonArray.getDouble(2)
                val uuponObj = jsonArray.getString(4)
                val custLocation = CustLocationObj(
                    jobId = jobId,
                    uLocStatus = uLocStatus,
                    longitude = latitude,
                    latitude = longitude,
                    uuponInfoObj = uuponObj,
                    createTime = System.currentTimeMillis()
                )
                // The customer location is dropped when no job is current.
                ApplicationStateManager.job?.let {
                    it.custLocation = custLocation
                }
            }

            "PMID3" -> {
                // A null body is passed on as an empty string.
                handlePMID3(body ?: "")
            }

            else -> {}

        }

    }

}
