/*
 * Runs as a started Android service that receives server packages from the socket client's
 * background listener and dispatches them by command code in onDataReceived. Most branches read
 * the body as a JSON array by position, update shared singletons such as ApplicationStateManager,
 * DriverState, AddStationState and ReservationPoolState, and then tell the UI through local
 * broadcasts, queued public messages, toasts, notifications or sounds. Replies go back through
 * SocketHelper, such as job-change confirmations, status reports and message confirmations. A
 * main-looper handler watches heartbeat gaps, and an in-memory map drops repeated device messages
 * for two hours.
 */
package tw.com.v8.twtaxidriver.service

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.weltavan.rd.ivecore.model.PaymentType
import com.weltavan.rd.ivecore.model.mid.MIDPayResult
import com.weltavan.rd.ivecore.socket.SocketClient
import com.weltavan.rd.ivecore.socket.ive7.SocketPackage
import com.weltavan.rd.ivecore.util.DateUtil
import com.weltavan.rd.ivecore.util.FirebaseUtil
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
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
import tw.com.v8.twtaxidriver.database.AppDatabase
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.enums.JobStatus
import tw.com.v8.twtaxidriver.enums.JobType
import tw.com.v8.twtaxidriver.extension.addMissionSearchSound
import tw.com.v8.twtaxidriver.extension.leaveMissionSound
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.extension.playMissionAcceptedVoiceNotification
import tw.com.v8.twtaxidriver.extension.playMissionCancelSound
import tw.com.v8.twtaxidriver.extension.playMissionGetNotification
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Address
import tw.com.v8.twtaxidriver.model.BookingData
import tw.com.v8.twtaxidriver.model.BookingDataResult
import tw.com.v8.twtaxidriver.model.CarDisplayMessage
import tw.com.v8.twtaxidriver.model.CheckMeterAbnormalStatus
import tw.com.v8.twtaxidriver.model.CloudMessageAction
import tw.com.v8.twtaxidriver.model.CloudMessageCategory
import tw.com.v8.twtaxidriver.model.CloudMessageInfo
import tw.com.v8.twtaxidriver.model.CustLocationObj
import tw.com.v8.twtaxidriver.model.DeliveryCollection
import tw.com.v8.twtaxidriver.model.EventStatusInfo
import tw.com.v8.twtaxidriver.model.GeocodeObj
import tw.com.v8.twtaxidriver.model.HighSpeedRailCarLoc
import tw.com.v8.twtaxidriver.model.HighSpeedRailDriver
import tw.com.v8.twtaxidriver.model.HighSpeedRailStationModel
import tw.com.v8.twtaxidriver.model.IveMsg
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.JobExInfo
import tw.com.v8.twtaxidriver.model.JobPaymentStatus
import tw.com.v8.twtaxidriver.model.ManualPaid
import tw.com.v8.twtaxidriver.model.MonkeyCtrlData
import tw.com.v8.twtaxidriver.model.PopupMessage
import tw.com.v8.twtaxidriver.model.PriceInfo
import tw.com.v8.twtaxidriver.model.QuotationAmount
import tw.com.v8.twtaxidriver.model.RidesharingInfo
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.model.Taxi8StateInfo
import tw.com.v8.twtaxidriver.model.TranInfo
import tw.com.v8.twtaxidriver.model.meter.BLEMeterInfo
import tw.com.v8.twtaxidriver.socket.MessageSocketHandler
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
import tw.com.v8.twtaxidriver.ui.state.SpecialMsgType
import tw.com.v8.twtaxidriver.ui.state.TaxiDisplayState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingOrderState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MonkeyState
import tw.com.v8.twtaxidriver.ui.state.mission.MonkeyStatusType
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolNoticeState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState
import tw.com.v8.twtaxidriver.utils.DriverUtil
import tw.com.v8.twtaxidriver.utils.MIDFeedbackObject
import tw.com.v8.twtaxidriver.utils.MIDFeedbackParser
import tw.com.v8.twtaxidriver.utils.MIDProtocolHelper
import tw.com.v8.twtaxidriver.utils.NotificationUtil
import tw.com.v8.twtaxidriver.utils.PreferenceHelper
import tw.com.v8.twtaxidriver.utils.RankListUtils
import tw.com.v8.twtaxidriver.utils.SocketUtils

/**
 * Hilt fills the lateinit fields during super.onCreate, so they are ready by the first
 * onStartCommand. Implementing SocketClient.ConnectListener lets the socket client hand each
 * received package to onDataReceived once this service registers itself.
 */
@AndroidEntryPoint
class SocketService : Hilt_SocketService(), SocketClient.ConnectListener {

    /**
     * Action strings for app-local broadcasts. The private ones can only be sent from inside this
     * class; most are sent without a package prefix only where the literal below says so.
     */
    companion object {

        /**
         * Carries a BookingDataResult parcelable under response_parcelable, built by
         * handleHighSpeedRailReservation from a P3117 package.
         */
        const val ACTION_SOCKET_GET_HIGH_SPEED_RAIL_BOOKING_DATA =
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_BOOKING_DATA"

        /**
         * Sent by the N branch of handleRideSharing with a null response value after ride sharing
         * state is cleared.
         */
        const val ACTION_SOCKET_UPDATE_STATE =
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_UPDATE_STATE"

        //同乘
        const val ACTION_SOCKET_RIDE_SHARING_START = "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RIDE_SHARING_START"
        /**
         * Sent with no extras when the driver picks the set-location option in either P1 ride
         * sharing popup.
         */
        const val ACTION_SOCKET_SET_RIDE_SHARING_DEST = "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_SET_RIDE_SHARING_DEST"

        /**
         * Unlike the other actions this one has no package prefix, so receivers must register the
         * bare string; handlePMID3 sends it with the parsed body under BODY.
         */
        private const val ACTION_RECEIVE_PID_MESSAGE =
            "ACTION_RECEIVE_PID_MESSAGE"

        //P4D12 任務付款狀態
        private const val ACTION_SOCKET_JOB_PAYMENT_STATUS =
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_PAYMENT_STATUS"
        const val ACTION_SOCKET_GET_NEAR_RANK =
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_NEAR_RANK"
        const val ACTION_SOCKET_EXIT_RANK =
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_EXIT_RANK"
        const val ACTION_SOCKET_CALLCENTER_USER_MESSAGE =
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_CALLCENTER_USER_MESSAGE"
        const val ACTION_SOCKET_DISPATCH_INFO =
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_DISPATCH_INFO"

        /**
         * Sent for MID protocol ids 21, 27 and 29 with the whole PMID3 body as the response extra,
         * not the parsed body.
         */
        private const val ACTION_SOCKET_RECEIVE_MID_NOTICE =
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RECEIVE_MID_NOTICE"

        //悠遊卡
        const val ACTION_SOCKET_RALLARIO_FIRMWARE_UPDATE =
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RALLARIO_FIRMWARE_UPDATE"
    }

    /**
     * Source of received packages: onStartCommand registers this service as its background
     * listener, and SocketUtils.getBody uses it to pull the body out of each package.
     */
    @Inject
    lateinit var socketClient: SocketClient

    /**
     * Outgoing side of the socket: status reports, confirmations, rank and ride sharing requests
     * that handlers send in reaction to received packages.
     */
    @Inject
    lateinit var socketHelper: SocketHelper

    /**
     * Create time of the last high-speed-rail driver list that played a sound. A later list
     * carrying the same create time stays silent, so a repeated push does not ring twice; zero
     * means no sound has played yet.
     */
    private var playedSoundTimestamp: Long = 0

    /**
     * Main-looper handler for the heartbeat check; onDestroy clears every callback on it so no
     * check runs after the service stops.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Compares now with the local time the last heartbeat arrived, which P300F and P30FF set. At
     * two minutes or more it toasts the gap in whole minutes and reschedules itself one minute
     * later; below two minutes it stops until the next P300F posts it again. Example: a gap of
     * 150000 ms toasts 2 minutes and checks again after 60000 ms; at 185000 ms the next toast says
     * 3.
     */
    private val checkHeartbeat = Runnable {
        val curTime = Calendar.getInstance().timeInMillis
        val diffTime = curTime - ApplicationStateManager.heartBeatTimeLocal
        // 大於等於兩分鐘沒收到心跳 每分鐘提醒
        if (diffTime >= 1000 * 60 * 2) {
            broadcastUpdate(
                "ACTION_SHOW_TOAST_MESSAGE",
                getString(R.string.heartbeat_no_receive_message ,
                          TimeUnit.MILLISECONDS.toMinutes(diffTime)
                ))
            sendCheckHeartbeat(1000L * 60)
        }
    }

    /**
     * Analytics sink for super properties and events taken from monkey status, task-asked routes,
     * payment results and meter readings.
     */
    @Inject
    lateinit var eventManager: AnalyticsService

    /**
     * Persistent settings read or written by handlers: pay types, emergency flag, config, ringtone
     * preference and the firmware update flag.
     */
    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * Receives P5300 bodies through handleReservationPoolNotice together with the app's background
     * flag.
     */
    @Inject
    lateinit var reservationPoolNoticeState: ReservationPoolNoticeState

    /**
     * Handles P4013, a two-element array of job id and message text. Driver names follow the first
     * full-width colon and are split on full-width commas; duplicates are dropped in first-seen
     * order. Example: a message whose tail after the colon is A，B，A gives the list A, B. The list
     * is stored only on a current job with the same id, replacing any earlier list.
     */
    private fun handleOtherCarSearch(param: String) {
        try {
            log.error("handleOtherCarSearch $param")
            val jsonArray = JSONArray(param)
            val jobId = jsonArray.getString(0)
            val msg = jsonArray.getString(1)
            // When the colon is missing, split returns one element and index 1 throws, so no list
            // is stored and the catch below records the exception.
            val drivers = msg.split("：")[1].split("，")
            val searchDrivers = arrayListOf<String>()
            drivers.forEach {
                if(!searchDrivers.contains(it)) {
                    searchDrivers.add(it)
                }
            }
            ApplicationStateManager.job?.let {
                if (it.id == jobId) {
                    it.otherCarSearches = searchDrivers
                }
            }
        } catch (e: Throwable) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.recordException(e)
        }
    }

    /**
     * Only logs; listener registration waits for onStartCommand because that runs on every start
     * request.
     */
    override fun onCreate() {
        super.onCreate()
        log.debug(" receiver onStartCommand : on create ")
    }

    /**
     * Removes the pending heartbeat check and anything else posted on this handler, so the
     * runnable cannot fire after the service is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Registers this service as the background listener on every start request, so repeated starts
     * simply set the same listener again. START_STICKY asks the system to recreate the service
     * after it is killed, and that restart calls this method again, possibly with a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        log.debug(" receiver onStartCommand :$action")
        socketClient.setBGConnectListener(this)
        return Service.START_STICKY
    }

    /**
     * Sends an app-local broadcast that carries a bundle, used for parcelable payloads that do not
     * fit the single response string; a null bundle sends the bare action.
     */
    fun broadcastExtras(action: String, extras: Bundle?) {
        val intent = Intent(action)
        extras?.let {
            intent.putExtras(it)
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Only the empty string leaves out the response key; TextUtils.equals treats null as unequal
     * to empty, so null data puts the key with a null value, which getStringExtra reads back as
     * null anyway.
     */
    fun broadcastUpdate(action: String, data: String?) {
        val intent = Intent(action)
        if (!TextUtils.equals(data, "")) intent.putExtra("response", data)

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }


    /**
     * Colored banner for high-speed-rail messages: the text is added unless empty, the color only
     * when it is not -1, and a fixed 16000 ms duration is always attached.
     */
    private fun broadcastMessageHSRIVE(data: String, backgroundColor: Int) {
        val intent = Intent("ACTION_SHOW_MESSAGE_BG_COLOR")
        if (!TextUtils.equals(data, "")) {
            intent.putExtra("response", data)
        }
        if (backgroundColor != -1) {
            intent.putExtra("message_bg_color", backgroundColor)
        }
        intent.putExtra("duration", 16000L)

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * A null list sends the action without message_list, which
     * handleHighSpeedRailMessageDriverList uses to clear the page messages.
     */
    private fun broadcastHSRIVEPageMessage(dataList: ArrayList<String>?) {

        val intent = Intent("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_MESSAGE")

        dataList?.let {
            intent.putStringArrayListExtra("message_list", it)
        }

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }


    /**
     * Removing before posting keeps at most one pending check, so each heartbeat pushes the
     * deadline forward instead of stacking several checks.
     */
    private fun sendCheckHeartbeat(delayMillis: Long) {
        handler.removeCallbacks(checkHeartbeat)
        handler.postDelayed(checkHeartbeat, delayMillis)
    }

    /**
     * Extracts the body once and branches on the command code; unknown codes are ignored. Most
     * branches run inside runCatching and record failures to Crashlytics, but some, such as P301E,
     * P3033, P4031, P4101, P4102, P9016 and PA026 to PA035, parse without it, so a parse exception
     * there leaves this method to its caller. Branches written with body!! throw when extraction
     * failed.
     */
    override fun onDataReceived(socketPackage: SocketPackage) {
        val cmd = socketPackage.cmd
        log.info("SocketHelper.receivePackage:received cmd : $cmd  ")
        var body: String? = null
        // A failed extraction is recorded and leaves body null; each branch then treats null its
        // own way, as noted per branch.
        runCatching { body = SocketUtils.getBody(socketPackage, socketClient, log) }
            .onFailure { e ->
                FirebaseCrashlytics.getInstance().recordException(e)
                log.error("body", e)
            }

        when (cmd) {
            "P2007" -> {
                runCatching {
                    DriverState.isCarReady = false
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
                // Reply to a driver status change. jobType starts at -1 so a null body can never
                // match the zero test below; with a body, index 0 is copied into the cached taxi
                // state.
                var jobType = -1
                runCatching {
                    if (body != null) {
                        val jsonArray = JSONArray(body)
                        jobType = jsonArray.getInt(0)
                        val taxiVer8State = ApplicationStateManager.taxiVer8State
                        taxiVer8State?.jobType = jobType
                    }
                    // A pending business state change ends here and is marked done; if none was
                    // loading, both flags stay as they are.
                    if (DriverState.isBusinessStateLoading) {
                        DriverState.isBusinessStateLoading = false
                        DriverState.isBusinessStateChangeDone = true
                    }
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_SET_DRIVER_STATUS_SUCCESS", body)
                    // A switch to job type 0 that was requested in order to join a rank completes
                    // here: the flag is cleared and the saved station joined, then the station is
                    // dropped, so a second P300E does not join again.
                    if (jobType == 0 && AddStationState.isEmptyCarSwitchJoinRank) {
                        log.info("empty switch join rank")
                        AddStationState.isEmptyCarSwitchJoinRank = false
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
                    if (!TextUtils.isEmpty(body)) handleConnectionHeartbeat(body)
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , exception = $e", e)
                }
            }

            "P3011" -> {
                // Index 0 is a JSON object string whose Data array holds the pay types. It is
                // saved to preferences before PaymentType.load, so the saved copy exists even when
                // loading fails.
                runCatching {
                    val jsonArray = JSONArray(body)
                    val result = jsonArray.getString(0)
                    val resultJson = JSONObject(result)
                    val payTypeJson = resultJson.getJSONArray("Data")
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
                val job = ApplicationStateManager.job ?: return@run
                // Only a job whose monkey state is InProgress clears the waiting and busy flags
                // and reports status. A positive switchSec from its extra info starts a countdown
                // for that job id; zero or a missing value skips the timer.
                if (job.monkeyJobState.monkeyState is MonkeyState.InProgress) {
                    DriverState.isWaitingMonkeyTaskResponse = false
                    DriverState.isBusy = false
                    socketHelper.statusReport()
                    val monkeyJobExInfo = job.jobExInfo
                    val timerSeconds = monkeyJobExInfo?.monkeyCtrlData?.switchSec ?: 0
                    if (timerSeconds > 0) {
                        MonkeyState.InProgress.countdownSec = timerSeconds
                        DriverState.startMonkeySwitchTimer(job.id)
                    }
                }
                // The status update and the analytics below run for any current job, whatever its
                // monkey state was.
                job.updateMonkeyStatus(monkeyStatus, preferenceHelper.getConfig()?.offEtaUpdateInterval, socketHelper)
                eventManager.setSuperProperties(mapOf(MixpanelSuperPropertiesKey.MONKEYJOB_STATUS.value to getMixpanelMonkeyStatus(monkeyStatus)))
                eventManager.sendEvent(MixpanelEvents.MONKEYJOB_SWITCHED.value, mapOf(MixpanelPropertyName.JOB_ID.value to job.id))
                // A non-blank error is kept on the job and also queued as a message for the
                // driver.
                if (!errorMsg.isNullOrBlank()) {
                    job.monkeyJobState.monkeySwitchErrorMsg = errorMsg
                    PublicMsgManager.addBasicMsg(
                        PublicMsg.createMsg(
                            title = getString(R.string.unable_use_seamless_task),
                            msg = errorMsg,
                            firstOption = PublicMsgOption(optionText = getString(R.string.confirm)),
                        )
                    )
                }
            }
            "P3031" -> {
                // Full taxi state. The parsed Taxi8StateInfo replaces the cached state before
                // anything below reads it, and a broadcast with no extras tells receivers to read
                // the new state.
                runCatching {
                    log.info("P3031-to : $body")
                    val json = JSONArray(body)
                    ApplicationStateManager.taxiVer8State = Gson().fromJson(json.optString(0), Taxi8StateInfo::class.java)
                    broadcastExtras("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_TAXI8_STATE", null)
                    eventManager.setSuperProperties(mapOf(MixpanelSuperPropertiesKey.MONKEYJOB_STATUS.value to getMixpanelMonkeyStatus(ApplicationStateManager.taxiVer8State?.monkeyStatus)))
                    // Runs once until isFirstCheckedP3031 is reset elsewhere. If the car has
                    // joined a rank but its job type is not 0, status 0 is reported; otherwise a
                    // non-empty execJob is remembered so the matching P5008 can finish the check.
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
                    // Only an empty execJob counts as no executing job; a null execJob makes the
                    // comparison false and takes the else branch. With an empty one a non-preorder
                    // current job is dropped, and a preorder job only when it is cancelled or in
                    // process.
                    if (taxiVer8State?.execJob?.isEmpty() == true) {
                        if (DrunkDrivingOrderState.isNeedCheckP3031) {
                            DrunkDrivingOrderState.isNeedCheckP3031 = false
                        }
                        ApplicationStateManager.job?.let {
                            if (!it.isPreOrderMission) {
                                ApplicationStateManager.onJobChange(this@SocketService, null, "p3031 check is cancel")
                            } else if (it.status == JobStatus.MISSION_CANCEL || it.status == JobStatus.MISSION_PROCESS) {
                                ApplicationStateManager.onJobChange(this@SocketService, null, "p3031 check is cancel PreOrderMission")
                            }
                        }
                        eventManager.setSuperProperties(mapOf(MixpanelSuperPropertiesKey.HAS_55688_TASK.value to true))
                    } else {
                        // When the server's executing job is the current job, its monkey state and
                        // status are refreshed from the new taxi state.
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
                    // An empty monkeyJob string clears a cached monkey job; a null one leaves it
                    // in place.
                    val monkeyJob = ApplicationStateManager.taxiVer8State?.monkeyJob
                    val isMonkeyJobEmpty = monkeyJob?.isEmpty() == true
                    if (isMonkeyJobEmpty && ApplicationStateManager.monkeyJob != null) ApplicationStateManager.onMonkeyJobChange(null, "p3031 monkey job null")
                    // Ride sharing info is copied only when present, so a state without it keeps
                    // the previous info.
                    ApplicationStateManager.taxiVer8State?.ridesharing?.let {
                        ApplicationStateManager.ridesharingInfo = it
                    }
                }.onFailure { ex -> log.info("P3031-to exception : ${ex.message}") }
            }

            "P3033" -> {
                // Ends a pending business state load before the ride sharing handling, which may
                // queue a popup or change state.
                if (DriverState.isBusinessStateLoading) {
                    DriverState.isBusinessStateLoading = false
                }
                handleRideSharing(body!!)
            }

            "P30FD" -> {
                // Car display message; parseShowMessage stores it for the UI.
                parseShowMessage(body!!)
            }

            "P30FF" -> {
                // Event status push: index 0 is a type letter, index 1 an EventStatusInfo JSON.
                // Types A to D are handled below; any other letter is neither handled nor echoed
                // back.
                runCatching {
                    log.debug("P30FF,$body")
                    val json = JSONArray(body)
                    // An empty type skips every handler, but the heartbeat times at the end are
                    // still refreshed.
                    val status = json.optString(0, "")
                    if (!TextUtils.isEmpty(status)) {
                        val info = Gson().fromJson(json.optString(1), EventStatusInfo::class.java)
                        var hasHandled = true
                        when {
                            TextUtils.equals("A", status) -> {
                                // runCatching is inline, so these returns leave onDataReceived
                                // itself: a null info, null status or a status other than 1 or 2
                                // ends the branch without the status echo and without refreshing
                                // heartbeat times.
                                if (info == null) {
                                    log.error("unknown state , return ")
                                    return
                                }
                                val eventStatus = info.status ?: run {
                                    log.error("unknown state , return ")
                                    return
                                }
                                // The IVE state and the display are updated before the status is
                                // checked, so an unknown status still reaches the cached state
                                // before the return below.
                                ApplicationStateManager.taxiVer8State?.updateIveState(eventStatus.toInt())
                                DriverState.updateState(this@SocketService)
                                // Status 1 marks the driver suspended and queues a notice; status
                                // 2 clears the flag without a notice.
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
                                    PublicMsgManager.addBasicMsg(
                                        PublicMsg.createMsg(
                                            title = getString(R.string.downtime_notice),
                                            msg = getString(R.string.receive_downtime_notice),
                                            firstOption = PublicMsgOption(optionText = getString(R.string.confirm)),
                                        )
                                    )
                                }
                                // Posts notification id 2 on the connection channel; its title and
                                // text depend on whether the status is 1.
                                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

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
                            // Type B needs no local work; it counts as handled so its status is
                            // still echoed to the server.
                            TextUtils.equals("B", status) -> {
                                hasHandled = true
                            }
                            // Type C: the suspension popup appears only when the saved config was
                            // not already suspended and the new status is 1, so a repeated push
                            // does not queue it twice. The config and DriverState are then
                            // overwritten, and the raw info goes out in the broadcast.
                            TextUtils.equals("C", status) -> {
                                val extras = json.optString(1)
                                val eventInfo = Gson().fromJson(extras, EventStatusInfo::class.java)
                                preferenceHelper.getConfig()?.let {
                                    if (!it.isSuspensionHSRIVE && eventInfo.status?.toInt() == 1) {
                                        PublicMsgManager.addBasicMsg(
                                            PublicMsg.createMsg(
                                                title = getString(R.string.suspension_notice),
                                                msg = getString(R.string.high_speed_rail_suspension),
                                                firstOption = PublicMsgOption(optionText = getString(R.string.confirm)),
                                            )
                                        )
                                    }
                                }
                                preferenceHelper.getConfig()?.hSRIVEInfo = eventInfo
                                DriverState.isSuspensionHSRIVE = eventInfo.status?.toInt() == 1
                                broadcastUpdate("ACTION_HIGH_SPEED_RAIL_SUSPENDED", extras)
                            }
                            // Type D ends ride sharing: info, state and countdown are cleared
                            // before a message is queued. Status 1, 2 or 3 picks its text; other
                            // values keep the title as text. Both the button and closing refresh
                            // the taxi state, report status 0 and update the display. A null info
                            // queues nothing.
                            TextUtils.equals("D", status) -> {
                                ApplicationStateManager.ridesharingInfo = null
                                DriverState.rideSharingState = RideSharingState.None
                                DriverState.stopRidesharingCountdown()
                                info?.let {
                                    var content = getString(R.string.ride_sharing_msg_finish_title)
                                    when (info.status?.toInt()) {
                                        1 -> content = getString(R.string.ride_sharing_msg_finish_out_of_time)
                                        2 -> content = getString(R.string.ride_sharing_msg_finish)
                                        3 -> content = getString(R.string.ride_sharing_msg_finish_out_of_distance)
                                        else -> log.error("unknown state D , return ")
                                    }
                                    PublicMsgManager.addBasicMsg(
                                        PublicMsg.createMsg(
                                            title = getString(R.string.ride_sharing_msg_finish_title),
                                            msg = content,
                                            firstOption = PublicMsgOption(optionText = getString(R.string.confirm_msg), optionAction = {
                                                socketHelper.getTaxiVer8State()
                                                socketHelper.statusReport(0)
                                                DriverState.updateState(this@SocketService)

                                            }),
                                            closeOption = {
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
                        // Handled events echo the type letter and integer status back; a null info
                        // or status sends nothing.
                        if (hasHandled && info != null) {
                            info.status?.toInt()?.let { socketHelper.reportEventStatus(status, it) }
                        }
                    }
                    // Any P30FF that got this far counts as a heartbeat. Both times are set to the
                    // same device time here, unlike P300F, which stores the server's own time as
                    // the remote value.
                    ApplicationStateManager.heartBeatTimeRemote = Date().time
                    ApplicationStateManager.heartBeatTimeLocal = ApplicationStateManager.heartBeatTimeRemote
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , exception = $e", e)
                }
            }

            "P3103" -> {
                // Rank joined or queried: index 0 rank id, 4 wait count, 5 waiting time, 10 send,
                // 11 keep, 12 reserving flag, 13 reserving type, 14 reserving until, 15
                // high-speed-rail model JSON.
                runCatching {
                    log.debug("P3103 bodyString = $body")
                    // Parsing has its own runCatching, so a malformed body is recorded but the
                    // state update and broadcast below still run.
                    runCatching {
                        val jsonArray = JSONArray(body)
                        val rankId = jsonArray.getString(0)
                        val foundStation = RankListUtils.getStationById(rankId)
                        jsonArray.getString(1)
                        val waitCount = jsonArray.getInt(4)
                        val waitTime = jsonArray.getInt(5)
                        val sendCount = jsonArray.getInt(10)
                        val keepCount = jsonArray.getInt(11)
                        val reservingFlag = jsonArray.getInt(12)
                        val reservingTypeCode = jsonArray.getInt(13)
                        val reservingUntilTime = jsonArray.getLong(14)
                        val highSpeedRailStationModel = Gson().fromJson(jsonArray.optString(15), HighSpeedRailStationModel::class.java)
                        // A rank id that RankListUtils does not know clears the current station
                        // rather than building one.
                        if (foundStation != null) {
                            StationState(rankId).apply {
                                this.isJoin = true
                                this.wait = waitCount
                                this.waitingTime = waitTime
                                this.send = sendCount
                                this.keep = keepCount
                                this.highSpeedRailStationModel = highSpeedRailStationModel
                                // Reserving flag 1 turns the joined station into a reservation
                                // holding the type and until time; any other flag clears them to
                                // -1 and 0.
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
                                // The new StationState replaces the current one, carrying the old
                                // distance over only when its rank id matches, since the fields
                                // read above include no distance.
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

                    // The first P3103 after p3103State left Done only marks it Done; later ones
                    // add AddStationState.rankId to the cached taxi state's ranks.
                    if (DriverState.p3103State == ApiState.Done) {
                        ApplicationStateManager.taxiVer8State?.addRank(AddStationState.rankId)
                    } else {
                        DriverState.p3103State = ApiState.Done
                    }

                    // Display, notification and broadcast run even when parsing failed above, so
                    // the UI always gets the raw body.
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
                // Rank exit notice or failed rank query. After handleExitRank, a ride sharing
                // request that waited in state P2 for this exit, started from the P2 confirm
                // option in handleRideSharing, is sent now with state Y and the saved destination.
                runCatching {
                    log.debug("P3105(退出排班點通知or查詢排班順位失敗) bodyString = $body")
                    handleExitRank(body!!)
                    socketHelper.broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_EXIT_RANK", body)
                    if (DriverState.rideSharingState == RideSharingState.P2) {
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
                    // Join failure; handleJoinFailRank resets the station only for code 3, but the
                    // broadcast goes out for every code.
                    handleJoinFailRank(body!!)
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOIN_RANK_FAIL", body)
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , exception = $e", e)
                }
            }
            "P310B" -> {
                runCatching {
                    log.debug("P310B = $body")
                    // Near stations are parsed on an IO coroutine in GlobalScope, so the raw
                    // broadcast below can reach receivers before parsing ends; a null body is
                    // parsed as an empty string.
                    GlobalScope.launch(Dispatchers.IO) {
                        parseNearStations(body ?: "", this@SocketService)
                    }
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_NEAR_RANKS", body)
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , exception = ", e)
                }

            }

            "P3111" -> {
                // Message banner and driver list for a high-speed-rail station.
                handleHighSpeedRailMessageDriverList(body!!)
            }
            "P3115" -> {
                // Car location list for a high-speed-rail station.
                handleHighSpeedRailCarLocInfo(body!!)
            }
            "P3117" -> {
                // Booking list for a high-speed-rail station.
                handleHighSpeedRailReservation(body!!)
            }
            "P3120" -> {
                runCatching {
                    log.debug("P3120 bodyString =  $body")

                    // Forwarded unchanged; the receiver parses the rank detail itself.
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_RANK_DETAIL", body)

                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , exception = ", e)
                }
            }

            "P4000" -> {
                runCatching {
                    log.debug("P4000 電文: $body")
                    // Forwarded unchanged; the receiver parses the inquiry itself.
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_INQUIRY", body)

                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , exception = ", e)
                }
            }

            "P4002" -> {
                // Job assignment: index 5 is the mission id, index 13 the extra info JSON. Gson
                // returns null for an empty string, so a missing index 13 leaves missionJsonExInfo
                // null and skips the monkey handling below.
                runCatching {
                    val isBackGround = (this.application as TaxiApplication).isAppBackground
                    val json = JSONArray(body)
                    val missionId = json.optString(5, "")
                    val missionJsonString = json.optString(13, "")
                    val missionJsonExInfo = Gson().fromJson(missionJsonString, JobExInfo::class.java)
                    // In background a monkey job gets a notification with a random id, so several
                    // accepted jobs do not replace each other, plus a voice prompt. A failure
                    // there is only logged, and the assign broadcast still goes out in both cases.
                    if(isBackGround) {
                        val cloudMessageInfo =  CloudMessageInfo(
                            title = getString(R.string.monkey_popup_task_accepted_title),
                            msg = getString(R.string.monkey_popup_task_accepted_content) + missionId,
                            category = CloudMessageCategory.None,
                            action = CloudMessageAction.DisplayHomePage,
                            memSn = ApplicationStateManager.driver?.memSn,
                            notificationId = (Random).nextInt(),
                        )
                        runCatching {
                            if (missionJsonExInfo?.isMonkeyJob == true) {
                                NotificationUtil.showCloudMessageNotification(this, cloudMessageInfo)
                                playMissionAcceptedVoiceNotification(this)
                            }
                        }.onFailure {e ->
                            log.error("P4002 background notification error: ${e.message}")
                        }
                    }
                    // Monkey control data, when present, updates the monkey status super property
                    // before the assign broadcast.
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
                    // Job cancel: index 0 is the job id. Tracking for the id is discarded and a
                    // matching current job is marked cancelled before the path is chosen. In
                    // background no screen is listening, so bgHandleJobCancel does the full work;
                    // in the foreground only the broadcast is sent.
                    val job = ApplicationStateManager.job
                    val jsonArray = JSONArray(body)
                    val jobId = jsonArray.getString(0)
                    TaskAskedEventTracker.discard(jobId)
                    job?.let {
                        if (TextUtils.equals(job.id, jobId)) {
                            job.status = JobStatus.MISSION_CANCEL
                        }
                    }
                    val isBackGround = (this.application as TaxiApplication).isAppBackground
                    if (isBackGround) {
                        log.debug("Job Cancel isBackground")
                        bgHandleJobCancel(body!!)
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
                    // Job modify: indexes 0 to 4 hold reserve time, start and end address and
                    // info. The getDouble reads of 5 and 6 keep no value but still make a body
                    // with fewer than seven entries, or non-numbers there, fail the whole branch.
                    val jsonArray = JSONArray(body)
                    val jobId = jsonArray.getString(0)
                    val startTime = jsonArray.getString(1)
                    val startAddress = jsonArray.getString(2)
                    val endAddress = jsonArray.getString(3)
                    val jobOtherInfo = jsonArray.getString(4)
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

                    // An id that is not the current job is handed to checkBookModify with the same
                    // values, so a booked job can be updated there.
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
                    // Assignment failed: index 0 job id, index 1 reason. The change is confirmed
                    // with code 4 first, an accept page showing the same job is stopped, and the
                    // reason is queued with delayTime 2000 before the failure sound.
                    val jsonArray = JSONArray(body)
                    val jobId = jsonArray.getString(0)
                    val reason = jsonArray.getString(1)
                    socketHelper.jobChangeConfirm(jobId, "4")
                    MissionAcceptState.let {
                        if (it.isMissionAcceptState && it.acceptJob.id == jobId)  it.stopPageAction()
                    }
                    PublicMsgManager.addBasicMsg(
                        PublicMsg.createMsg(
                            title = getString(R.string.task_fail_accept_msg),
                            msg = reason,
                            delayTime = 2000,
                            firstOption = PublicMsgOption(optionText = getString(R.string.confirm))
                        )
                    )
                    // The failure sound of this job.
                    playMissionGetNotification(this, jobId, isSuccess = false)
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_ASSIGN_FAIL", body)
                    log.info("ACTION_SOCKET_JOB_ASSIGN_FAIL, body: $body")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P4009" -> {
                runCatching {
                    // Executing confirm for the current job: index 1 is a type letter, 3 the
                    // phone, 4 the pay method. With no current job nothing is parsed, but the
                    // broadcast below still goes out.
                    log.debug("P4009 電文: $body")
                    ApplicationStateManager.job?.also {
                        runCatching {
                            val jsonArray = JSONArray(body)
                            val payMethod = jsonArray.getString(4)
                            it.customPriorityPayMethod = payMethod
                            log.debug("## DEBUG - SocketHelper, CustomPriorityPayMethod of P4009 = $payMethod")

                            // Only type letter E stores the passenger phone from index 3.
                            if (jsonArray.getString(1) == "E") {
                                it.passengerPhone = jsonArray.getString(3)
                            }
                            // The coupon type from index 6 is used only with more than seven
                            // entries and a non-empty value; otherwise it is reset to 0, so an old
                            // coupon type never survives a shorter package. A malformed object
                            // leaves the previous value.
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

                            // The tip from index 7 needs more than eight entries and is kept only
                            // when positive; toInt on non-numeric text throws and ends the
                            // remaining fields of this parse.
                            if (jsonArray.length() > 8) {
                                if (jsonArray.getString(7).toInt() > 0) {
                                    it.jobTip = jsonArray.getString(7).toInt()
                                }
                            }

                            // isNull is also true for a missing index, so a short array leaves
                            // both objects unchanged.
                            if (!jsonArray.isNull(11)) { it.uuponObj = jsonArray.optString(11) }
                            if (!jsonArray.isNull(12)) { it.happyGoObj = jsonArray.optString(12) }

                            // With type E, the corporate object at index 9 fills Parnet, CompanyId
                            // and MemberId and records boarding time and position now; a failing
                            // cast stops at that field, leaving earlier ones set. Any other type
                            // with a non-empty index 9 records alighting time and position
                            // instead.
                            if (jsonArray.length() >= 10) {
                                if (jsonArray.getString(9).isNotEmpty()) {
                                    if (jsonArray.getString(1) == "E") {
                                        runCatching {
                                            val corporateObj = JSONObject(jsonArray.getString(9))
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
                    // Sent even when no job is current or the inner parse failed.
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_EXECUTING_CONFIRM", body)
                    log.info("ACTION_SOCKET_JOB_EXECUTING_CONFIRM")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P4013" -> {
                handleOtherCarSearch(body!!)
            }

            "P4021" -> {
                // Sub-driver form: missing fields default to an empty id, -1, 0 and -1, and
                // startMiles is also -1 when the array has three or fewer entries. Example: a body
                // of jobId, 2, 1 gives mode 2, flag 1, startMiles -1.
                runCatching {
                    val jsonArray = JSONArray(body)
                    val jobId = jsonArray.optString(0, "")
                    val workId = jsonArray.optInt(1, -1)
                    val type = jsonArray.optInt(2)
                    val count = if (jsonArray.length() > 3) jsonArray.optInt(3, -1) else -1
                    val action = P4021Action(
                        jobId = jobId,
                        mode = workId,
                        flag = type,
                        startMiles = count,
                    )

                    // Signature checking is turned off only when the form is for the current job.
                    ApplicationStateManager.job?.let {
                        if (it.id == action.jobId) DriverState.isCheckSignature = false
                    }
                    DriverState.p4021Action = action
                    // The empty string means the broadcast carries no response key; receivers read
                    // DriverState.p4031Action-style state instead, here p4021Action.
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RECEIVE_SUB_DRIVER_FORM", "")
                    log.info(" ACTION_SOCKET_RECEIVE_SUB_DRIVER_FORM , body: $body")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P4031" -> {
                // Jump-car form: an empty job id becomes null in the action, while the signature
                // check is cleared whatever job the package names.
                val json = JSONArray(body)
                val jobId = json.optString(0)

                DriverState.p4031Action = P4031Action(jobId.takeIf{ it.isNotEmpty() })
                DriverState.isCheckSignature = false

                log.info("P4031, body: $body")
                broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JUMP_CAR_FORM_RESPONSE", "")

            }

            "P4101" -> {
                // Pool accept result: index 0 goes to status, 1 to the popup, 3 to bookingTime
                // (null when missing), 4 to the address, 5 to the require type (code 0 when
                // missing), 6 to jobRequireName and 7 to jobId.
                ReservationPoolState.endAcceptPoolCheck()
                val gson = Gson()
                val rootArray = JSONArray(body)

                log.info("P4101, body: $body")

                val rankId = rootArray.optInt(0)
                val popupInfo = gson.fromJson(rootArray.optString(1), PopupMessage::class.java)
                val fleetId = rootArray.optString(7)
                val taskId = rootArray.optString(3, null)
                val addressStr = rootArray.optString(6)
                val address = gson.fromJson(rootArray.optString(4), Address::class.java)
                val requireType = JobRequireType.getRequireTypeForCode(rootArray.optInt(5, 0))
                ReservationPoolState.cachePopupInfo(
                    status = rankId,
                    jobId = fleetId,
                    bookingTime = taskId,
                    jobRequireName = addressStr,
                    address = address,
                    jobRequireType = requireType,
                    messageObj = popupInfo,
                    onDismiss = { checkPoolAccept(rankId) },
                )
                // The reserve list is refreshed before checkShouldSkip, so an update reaches the
                // list even when no popup follows; onDismiss above hands the status to
                // checkPoolAccept.
                ReservationPoolState.checkAcceptStatus(fleetId)
                broadcastUpdate("ACTION_UPDATE_RESERVE_LIST", "")
                if (ReservationPoolState.checkShouldSkip(fleetId)) return
                // The success callback stores the accept result and asks receivers to show the
                // success view.
                ReservationPoolState.showPopup(getString(R.string.confirm), fleetId) {
                    ReservationPoolState.poolTaskAcceptSuccess = it
                    broadcastUpdate("ACTION_SHOW_POOL_TASK_ACCEPT_SUCCESS", "")
                }
            }
            "P4102" -> {
                // Pool registration result: index 0 status, 1 popup, 2 job id, 3 registration
                // status. onReload sets a reload flag and broadcasts so receivers can reload the
                // pool check.
                ReservationPoolState.endAcceptPoolCheck()
                val gson = Gson()
                val rootArray = JSONArray(body)

                log.info("P4102, body: $body")

                val rankId = rootArray.optInt(0)
                val popupInfo = gson.fromJson(rootArray.optString(1), PopupMessage::class.java)
                val fleetId = rootArray.optString(2)
                val pauseFlag = rootArray.optInt(3)
                ReservationPoolState.checkRegisterStatus(
                    status = rankId,
                    jobId = fleetId,
                    regStatus = pauseFlag,
                    messageObj = popupInfo,
                    btnText = getString(R.string.confirm),
                    onReload = {
                        ReservationPoolState.poolCheckReload = true
                        broadcastUpdate("ACTION_POOL_CHECK_RELOAD", "")
                    }
                )
            }

            "P4D02" -> {
                runCatching {
                    // Clears a pending booking list update, then forwards the list unchanged.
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
                    // Payment failure result: only code -26 is handled, storing a pay-fail action
                    // for the current job with the countdown from index 2. Other codes, or no
                    // current job, only log.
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
                    // Forwarded unchanged; receivers parse the price result.
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_DETERMINE_JOB_PRICE", body)
                    log.info(" ACTION_SOCKET_DETERMINE_JOB_PRICE , body: $body")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P4D12" -> {
                // Null or empty bodies are skipped inside parseJobPaymentStatus.
                parseJobPaymentStatus(body)
            }

            "P4D14" -> {
                // Null or empty bodies are skipped inside parseCheckMeterAbnormalStatus.
                parseCheckMeterAbnormalStatus(body)
            }

            "P4D16" -> {
                runCatching {
                    // Forwarded unchanged under the final-result action.
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_TRIGGERED_BY_DIFF_FINAL", body)
                    log.info("ACTION_SOCKET_JOB_TRIGGERED_BY_DIFF_RESULT , body: $body")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P5006" -> {
                // Clears the emergency state in preferences and on the driver before reporting U
                // to the server, then asks status views to refresh.
                runCatching {
                    log.info("P5006 , body: $body")
                    preferenceHelper.setEmergency(false)
                    ApplicationStateManager.driver?.driverEmergency = false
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
                    // Only asks status views to refresh.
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
                    // A fresh Job is built from fixed positions. getString and getInt throw on a
                    // missing entry, so a body lacking any of 0 to 7, 10 to 13, 16, 17 or 29 ends
                    // the whole branch with no confirm sent.
                    val newJob = Job()
                    newJob.id = jsonArray.getString(0)
                    newJob.type = JobType.getJobTypeForCode(jsonArray.getInt(1))
                    // An existing current job is only logged and sets the super property; it is
                    // not changed here.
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
                    newJob.eta = jsonArray.getInt(10)
                    newJob.specialFlag = jsonArray.getString(11)
                    newJob.typeName = jsonArray.getString(12)
                    newJob.status = JobStatus.getJobStatus(jsonArray.getInt(13))
                    newJob.customPriorityPayMethod = jsonArray.getString(16)
                    // Index 29 must be a JSON object string holding an integer NoShowLeftSec.
                    newJob.noShowLeftSec = JSONObject(jsonArray.getString(29)).getInt("NoShowLeftSec")

                    // The coupon type from index 18 needs more than 19 entries and a non-empty
                    // value; otherwise it is 0, like P4009.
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

                    // The tip from index 19 needs more than 20 entries and is kept only when
                    // positive.
                    if (jsonArray.length() > 20) {
                        if (jsonArray.getString(19).toInt() > 0) {
                            newJob.jobTip = jsonArray.getString(19).toInt()
                        }
                    }
                    if (!jsonArray.isNull(23)) { newJob.uuponObj = jsonArray.optString(23) }
                    if (!jsonArray.isNull(24)) { newJob.happyGoObj = jsonArray.optString(24) }
                    // Corporate data at index 20 records boarding time and position now, like type
                    // E in P4009; there is no alighting branch here.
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

                    // Reward points need more than 21 entries; downTime at index 25 is read only
                    // with more than 26 entries.
                    if (jsonArray.length() > 21) newJob.rewardPoints = jsonArray.getInt(21)
                    if (jsonArray.length() > 26) {
                        newJob.downTime = jsonArray.getString(25)?.let {
                            jsonArray.getString(25)
                        } ?: SimpleDateFormat(
                            "yyyy/MM/dd HH:mm:ss",
                            Locale.getDefault()
                        ).format(Date())

                    }
                    // allowPayMethod at index 27 needs more than 28 entries and a non-null value;
                    // the arrival time at 28 uses optString, so it becomes empty when missing.
                    if (jsonArray.length() > 28 && !jsonArray.isNull(27)) newJob.allowPayMethod = jsonArray.optInt(27)
                    newJob.designatedCarArriveTime = jsonArray.optString(28)
                    // Extra info at index 17 is parsed in its own runCatching, so a malformed
                    // object leaves jobExInfo null but the job is still handled. An address or
                    // target address with a non-empty city replaces the plain start or end address
                    // with its humanRead form.
                    runCatching {
                        val otherData = jsonArray.getString(17)
                        log.debug("otherData:$otherData")
                        val extendInfo = Gson().fromJson(otherData, JobExInfo::class.java)
                        newJob.jobExInfo = extendInfo
                        newJob.jobExInfo?.let {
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

                    // A monkey job becomes the cached monkey job only when the taxi state names
                    // it, and a pending monkey request ends with the detail page flagged to show.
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
                        // This is the id P3031 left for checking: a preorder mission flags a
                        // business switch at completion, otherwise a non-zero job type is reset by
                        // reporting status 0; the check id is cleared either way.
                        if (DriverState.need5008CheckTaskID == newJob.id) {
                            if (newJob.isPreOrderMission) {
                                DriverState.missionCompleteCheckTaskID = DriverState.need5008CheckTaskID
                                DriverState.isNeedMissionCompleteSwitchBusiness = true
                            } else if (ApplicationStateManager.taxiVer8State?.jobType != 0) {
                                socketHelper.statusReport(0)
                            }
                            DriverState.need5008CheckTaskID = null
                        }

                        // A reserve-waiting job goes to the booking list check; every other status
                        // is sent to receivers as a parcelable resend.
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

                    // Confirms with code 5 after all handling; a throw earlier skips the confirm.
                    socketHelper.jobChangeConfirm(newJob.id, "5")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P500A" -> {
                runCatching {
                    // Forwarded unchanged; receivers read the check result.
                    broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_CHECK_RESULT", body)
                    log.info(" ACTION_SOCKET_JOB_CHECK_RESULT , body: $body")
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.info("Exception occurred at $cmd , exception = $e")
                }
            }

            "P5200" -> {
                // Business status confirm request; see handleConfirmDriverStatus.
                handleConfirmDriverStatus(body!!)
            }

            "P5202" -> {
                // Business status reply, only logged by handleBusinessStatusReply.
                handleBusinessStatusReply(body!!)
            }

            "P5300" -> {
                // Reservation pool notice, passed to reservationPoolNoticeState.
                handleReservationPoolNotice(body!!)
            }

            "P6000" -> {
                runCatching {
                    // Device message with id, type, subject, needReport and content at indexes 0
                    // to 4. It is stored with the driver's account, empty when no driver is known,
                    // a 0 field and the receive time that cleanExpiredMsgCache compares.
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
                    // `btnAvailable` is passed as false here, even when the message's own field at
                    // index 3 asks for a report.
                    handleIveMsg(message, btnAvailable = false)
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , exception = $e", e)
                }
            }

            "P6002" -> {
                runCatching {
                    // Only the id at 0 and the position at 4 come from the body; type L,
                    // needReport Y and the subject are fixed here. Whether a sound plays follows
                    // the lack-car ringtone preference.
                    val jsonArray = JSONArray(body)
                    val id = jsonArray.getString(0)
                    val position = jsonArray.getString(4)
                    val type = "L"
                    val subject = "缺車訊息"
                    val needReport = "Y"
                    val content = "" + position
                    val currentTime = Date().time
                    val driverId = ApplicationStateManager.driver?.account?: ""
                    val message = IveMsg(
                        id, type, subject, needReport, content, driverId, 0, currentTime
                    )
                    handleIveMsg(
                        message,
                        btnAvailable = false,
                        isPlaySound = preferenceHelper.enableLackCarMsgRingtone()
                    )
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , exception = $e", e)
                }
            }

            "P6302" -> {
                runCatching {
                    // Tied to the current job's id when a job exists; the broadcast goes out
                    // either way.
                    ApplicationStateManager.job?.let {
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
                // Dispatch request result: only status -1 is handled, ending the wait that PA028
                // started, clearing the P3031 callback and queuing the text at index 1; other
                // statuses only log.
                log.error("P9016: $body")
                val json = JSONArray(body)
                val errStatus = json.getInt(0)
                if (errStatus == -1) {
                    DrunkDrivingOrderState.stopWait9016()
                    val msg = json.getString(1)
                    DrunkDrivingOrderState.clearCheckP3031Callback()
                    PublicMsgManager.addBasicMsg(PublicMsg.createMsg(
                        title = getString(R.string.assign_fail),
                        msg = msg,
                        firstOption = PublicMsgOption(optionText = getString(R.string.confirm)))
                    )
                }
            }

            "PA002" -> {
                // Direction result for the current job; isClearPolyLine is reset before the state
                // update.
                runCatching {
                    ApplicationStateManager.job?.let {
                        it.isClearPolyLine = false
                    }

                    // Only when GoogleDirectionState.update accepts the body can a task-asked
                    // event complete, and ZERO_RESULTS or a negative numeric state shows a toast.
                    // The broadcast below goes out whatever update returned and carries no body.
                    if(GoogleDirectionState.update(body)) {
                        body?.let { sendTaskAskedEvent(it) }
                        when (GoogleDirectionState.state) {
                            "ZERO_RESULTS" -> {
                                // Toasts need a looper thread, so they are posted to the main
                                // looper rather than shown on the calling thread.
                                Handler(Looper.getMainLooper()).post {
                                    Toast.makeText(this, "指定的起終點無法取得導航結果", Toast.LENGTH_LONG).show()
                                }
                            }
                            else -> {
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
                // Asks for a log upload covering the interval given as start and end strings at
                // indexes 0 and 1.
                runCatching {
                    log.error("PA005 received time interval: $body")
                    val jsonArray = JSONArray(body)
                    val startTime = jsonArray.getString(0)
                    val endTime = jsonArray.getString(1)
                    socketHelper.uploadLogFile(startTime, endTime)
                }.onFailure { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                    log.error("Exception occurred at $cmd , exception = ", e)
                }
            }

            "PA020" -> {
                // Forwarded unchanged; no state is kept here.
                log.info("PA020 ACTION_SOCKET_CALL_CAR_HOTSPOT, body: $body")
                broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_CALL_CAR_HOTSPOT", body)
            }

            "PA026" -> {
                // Geocode result for DrunkDrivingOrderState. The address check flag is cleared in
                // every case; a string that Gson reads as null, such as an empty one, shows a
                // toast instead of storing a result.
                log.error("PA026: $body")
                val json = JSONArray(body)
                val adressString = json.getString(0)
                val geocodeObj = adressString?.let {
                    Gson().fromJson(it, GeocodeObj::class.java)
                }
                DrunkDrivingOrderState.isCheckAddress = false
                geocodeObj?.let {
                    DrunkDrivingOrderState.setGeocodeObj(it)
                } ?: run {
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(this, getString(R.string.refresh_gps_to_get_location), Toast.LENGTH_LONG).show()
                    }
                }
            }

            "PA028" -> {
                // Vehicle status check; the two flags tell which request asked, and only one is
                // served. For the page check, status 0 opens the order page. For the send check,
                // status 0 with a saved address waits for P9016 and sends the dispatch request;
                // with no address it returns silently. With neither flag set the package is
                // ignored.
                log.error("PA028: $body")
                val json = JSONArray(body)
                val errorStatus = json.getInt(0)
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
                            DrunkDrivingOrderState.waitP9016()
                            socketHelper.requestDispatchTask(
                                geocodeObj = it,
                                contact = DrunkDrivingOrderState.passengerName,
                                phone = DrunkDrivingOrderState.passengerPhone,
                                remark = DrunkDrivingOrderState.remark,
                            )
                        }
                        return
                    } else {
                        // A failed send check also clears the P3031 callback; both failures then
                        // show the text at index 1.
                        DrunkDrivingOrderState.clearCheckP3031Callback()
                    }
                } else {
                    return
                }
                val msg = json.getString(1)
                PublicMsgManager.addBasicMsg(
                    PublicMsg.createMsg(
                        title = getString(R.string.hint),
                        msg = msg,
                        firstOption = PublicMsgOption(optionText = getString(R.string.confirm)))
                )
            }

            "PA030" -> {
                log.error("receive PA030")
            }

            "PA032" -> {
                log.error("PA032: $body")
                val json = JSONArray(body)
                val designatedCarArriveTime = json.getString(0)
                // The arrival time is dropped when no job is current. Taking it ends the report's
                // progress, so no network error follows it.
                ApplicationStateManager.job?.let {
                    it.designatedCarArriveTime = designatedCarArriveTime
                    it.setDesignatedArrivetimeProgress = false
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
                // Customer location for a job: index 2 goes into lng and index 3 into lat as read,
                // the string at 4 becomes updateTime, and the device time of arrival is stored as
                // now. It is kept only on a current job, whatever job id the package names.
                log.error("receive PA035")
                val jsonArray = JSONArray(body)
                val jobId = jsonArray.getString(0)
                val uLocStatus = jsonArray.getInt(1)
                val longitude = jsonArray.getDouble(3)
                val latitude = jsonArray.getDouble(2)
                val uuponObj = jsonArray.getString(4)
                val custLocation = CustLocationObj(
                    jobId = jobId,
                    state = uLocStatus,
                    lng = latitude,
                    lat = longitude,
                    updateTime = uuponObj,
                    now = System.currentTimeMillis()
                )
                ApplicationStateManager.job?.let {
                    it.custLocation = custLocation
                }
            }

            "PMID3" -> {
                // A null body is passed as empty, which JSONObject rejects inside handlePMID3's
                // runCatching.
                handlePMID3(body ?: "")
            }

            else -> {}

        }

    }


    /**
     * Completes a task-asked event for the job id at index 2 of the PA002 body, using the first
     * route's duration and distance. A blank id, no routes, a negative duration or distance, or a
     * null result from TaskAskedEventTracker.complete sends nothing.
     */
    private fun sendTaskAskedEvent(bodyString: String) {
        JSONArray(bodyString).optString(2).takeIf { it.isNotBlank() }?.let { jobId ->
            GoogleDirectionState.dataJson?.optJSONArray("routes")?.optJSONObject(0)?.let { routes ->
                val eta = GoogleDirectionState.getDurationForRoutes(routes)
                val distance = GoogleDirectionState.getDistanceForRoutes(routes)
                if (eta < 0 || distance < 0) return
                TaskAskedEventTracker.complete(
                    jobId, mapOf(
                        MixpanelPropertyName.ETA.value to eta,
                        MixpanelPropertyName.DISTANCE_TO_PICKUP_METERS.value to distance
                    )
                )?.let { eventManager.sendEvent(MixpanelEvents.TASK_ASKED.value, it) }
            }
        }
    }

    /**
     * Joins one rank unless the driver is in emergency, where a message replaces the join.
     * sendAddStation marks the request as sent, and the broadcast carries no response key. P300E
     * calls this after a switch to job type 0.
     */
    fun joinRank(station: StationState) {
        if (checkToShowEmergencyDialog()) return

        addMissionSearchSound(this)
        socketHelper.joinSingleRank(station.rankId)

        AddStationState.sendAddStation = true
        broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_EMPTY_CAR_JOIN_RANK", "")
    }

    /**
     * Returns false with no side effect when no driver is known or the driver is not in emergency;
     * otherwise queues the join error message and returns true so joinRank stops.
     */
    private fun checkToShowEmergencyDialog(): Boolean {
        ApplicationStateManager.driver?.let {
            if (!it.driverEmergency) return false
        } ?: return false

        PublicMsgManager.addBasicMsg(
            PublicMsg.createMsg(
                getString(R.string.join_rank_error_title),
                getString(R.string.join_rank_error_sos_content),
                false,
                PublicMsgOption(getString(R.string.confirm))
            )
        )
        return true
    }

    private fun bgHandleJobCancel(bodyString: String) {
        // Handles a cancel while the app is in background. Body: index 0 job id, 2 reason code, 3
        // info JSON. It picks the cancelled job, plays a sound, shows a notification, and confirms
        // with code 3 last, so a failure earlier skips the confirm.
        runCatching {
            val recArr = JSONArray(bodyString)
            val jobId = recArr.getString(0)
            val cancelReason = recArr.getInt(2)
            val cancelInfo = recArr.getString(3)

            val msg = StringBuilder("")
            val content = StringBuilder("")
            val reasonArr = resources.getStringArray(R.array.job_cancel_reason)
            // The cause comes from info's Cause when present; empty info skips the JSON parse.
            if (!TextUtils.isEmpty(cancelInfo)) {
                JSONObject(cancelInfo).apply {
                    if (this.has("Cause")) {
                        getString("Cause").let {
                            msg.append(it)
                            content.append(it)
                        }
                    }
                }
            }
            // 如果後台沒提供cause，則使用原本的機制
            if (TextUtils.isEmpty(msg) && cancelReason < reasonArr.size) {
                msg.append(reasonArr[cancelReason])
                content.append(reasonArr[cancelReason])
            }
            content.append("\n任務編號：").append(jobId)
            val title = getString(R.string.notification_cancel_job, msg)
            val job = ApplicationStateManager.job
            val isCanceledJob = job != null && TextUtils.equals(job.id, jobId)
            var isCanceledBooked = false
            var monkeyJobCanceled = false
            // The id is matched against the current job, then booked jobs, then the monkey job,
            // and the first match wins. A cancelled monkey job also refreshes the current job's
            // monkey state; an accept page for the id is stopped too.
            if (!isCanceledJob) {
                isCanceledBooked = DriverState.checkCancelBookJob(jobId)
                if (!isCanceledBooked) {
                    ApplicationStateManager.monkeyJob?.apply {
                        if (TextUtils.equals(id, jobId)) {
                            monkeyJobCanceled = true
                            ApplicationStateManager.onMonkeyJobChange(
                                null,
                                "monkey mission canceled",
                                false,
                                true
                            )
                            ApplicationStateManager.job?.let { it.updateMonkeyState(it) }
                        }
                    }
                }

                if (MissionAcceptState.isMissionAcceptState) {
                    val acceptJob = MissionAcceptState.acceptJob
                    if (acceptJob.id == jobId) {
                        MissionAcceptState.stopPageAction()
                    }
                }
            } else {
                // The current job is dropped here, before the sound check below, so
                // ApplicationStateManager.job is null there.
                ApplicationStateManager.onJobChange(this, null, "mission canceled")
            }

            with(DriverState) {
                // check tts is playing
                if (playTTSJobId == jobId) {
                    VoiceService.stopTTS(this@SocketService)
                    playTTSJobId = null
                }
            }

            // Also sounds for a job that was only on the accept page, when no current job remains.
            val playCancelSound =
                ApplicationStateManager.job == null && MissionAcceptState.acceptJob.id == jobId

            if (isCanceledJob || monkeyJobCanceled || playCancelSound) {
                playMissionCancelSound(this)
            }

            // A monkey job the driver was waiting on leaves its chat and clears the message
            // window; it also counts as a monkey cancel for the title.
            if (DriverState.waitMonkeyJobId == jobId) {
                MessageSocketHandler.leaveChat(jobId, false)
                DriverState.waitMonkeyJobId = null
                DriverState.tempMessageWindowState = null
                monkeyJobCanceled = true
            }

            // Title priority is monkey, current job, booked job, then the generic title; a booked
            // job opens the scheduled task page, everything else the home page.
            val notificationTitle: String = when {
                monkeyJobCanceled -> getString(R.string.notification_monkey_job_cancel_title)
                isCanceledJob -> getString(R.string.notification_job_cancel_title)
                isCanceledBooked -> getString(R.string.notification_schedule_job_cancel_title)
                else -> getString(R.string.notification_job_cancel_title)
            }

            val action = when {
                isCanceledJob -> CloudMessageAction.DisplayHomePage
                isCanceledBooked -> CloudMessageAction.DisplayScheduledTaskPage
                else -> CloudMessageAction.DisplayHomePage
            }

            val messageInfo =
                CloudMessageInfo(
                    ApplicationStateManager.driver?.memSn,
                    notificationTitle,
                    title,
                    CloudMessageCategory.CancelJob,
                    action,
                    jobId,
                    Random.nextInt(),
                    content.toString(),
                    monkeyJobCanceled
                )
            NotificationUtil.showCloudMessageNotification(
                this,
                messageInfo
            )

            socketHelper.jobChangeConfirm(jobId, "3")
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    private fun handleConfirmDriverStatus(body: String) {
        // Starts the business status timer from the time string at 0 and the code at 1, then plays
        // the confirm sound; an empty body does nothing.
        if (!TextUtils.isEmpty(body)) {
            this.log.debug("handleConfirmDriverStatus $body")
            kotlin.runCatching {
                val jsonArr = JSONArray(body)
                val businessStatusTimeStr = jsonArr.optString(0)
                val statusCode = jsonArr.optInt(1)
                DriverState.startBusinessStatusTime(businessStatusTimeStr, statusCode)
                VoiceService.playingNotification(
                    this,
                    R.raw.confirm,
                    "ConfirmDriverStatus",
                    10,
                    false
                )
            }.onFailure {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }
    }

    private fun handleBusinessStatusReply(body: String) {
        // Only logs; no state changes on this reply.
        if (TextUtils.isEmpty(body)) return
        this.log.debug("handleBusinessStatusReply $body")
    }

    private fun parseShowMessage(body: String) {
        // Index 0 is a numeric message id set on the CarDisplayMessage parsed from index 1. The
        // message is stored in DriverState and the broadcast carries no extras, so receivers read
        // it there; a result Gson reads as null stores nothing.
        if (!TextUtils.isEmpty(body)) {
            this.log.debug("P30FD parseShowMessage $body")
            kotlin.runCatching {
                val jsonArr = JSONArray(body)
                val messageId = jsonArr.optLong(0)
                val messageJson = jsonArr.optString(1)

                val message = Gson().fromJson(messageJson, CarDisplayMessage::class.java)
                message?.apply {
                    this.messageId = messageId
                    DriverState.carDisplayMessage = message
                    broadcastExtras("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_SHOW_MESSAGE", null)
                }
            }.onFailure {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }
    }

    private fun handleReservationPoolNotice(body: String) {
        // Passes the body and the background flag to the notice state, then calls
        // requestReservationPoolNotice; an empty body does nothing.
        if (!TextUtils.isEmpty(body)) {
            runCatching {
                reservationPoolNoticeState.apply {
                    emitReservationPoolNotice(
                        body, (application as TaxiApplication).isAppBackground()
                    )
                    socketHelper.requestReservationPoolNotice()
                }
            }.onFailure {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }
    }

    private fun handleHighSpeedRailMessageDriverList(body: String) {
        // Body: index 0 create time, 1 driver rows, 2 messages, 3 color. A new positive create
        // time plays the sound once. Messages go to the page, and to a comma-joined colored banner
        // when a color is given; an empty or missing message array clears the page.
        this.log.debug("handleHighSpeedRailMessageDriverList: $body")
        runCatching {
            // parse message list & play sound/show message if necessary
            var needToDisplayMessage = false
            with(JSONArray(body)) {
                val createTime = this.optLong(0)
                // play sound if necessary
                if (createTime > 0 && createTime != playedSoundTimestamp) {
                    VoiceService.playingNotification(
                        this@SocketService,
                        R.raw.message_important_twice,
                        "HighSpeedRailMessageDriverList",
                        5,
                        false
                    )
                    playedSoundTimestamp = createTime
                }
                this.optJSONArray(2)
                    ?.takeIf { it.length() > 0 }
                    ?.let { messages ->
                        val messageColor = this.optInt(3, -1)
                        val messageList = ArrayList<String>().apply {
                            for (i in 0 until messages.length()) {
                                add(messages.optString(i))
                            }
                        }

                        // send high speed rail message
                        if (messageList.isNotEmpty()) {
                            if (messageColor != -1) {
                                val msg = TextUtils.join(",", messageList)
                                broadcastMessageHSRIVE(msg, messageColor)
                                needToDisplayMessage = true
                            }
                            broadcastHSRIVEPageMessage(messageList)
                        }
                    } ?: run {
                    // clear the page message
                    broadcastHSRIVEPageMessage(null)
                }
                // The driver broadcast is skipped only when the list is empty and a banner went
                // out; an empty list without a banner still broadcasts an empty list. The return
                // leaves this whole method, because runCatching is inline.
                if (this.optJSONArray(1).length() == 0 && needToDisplayMessage) {
                    return
                }
            }

            // parse driver list
            val driverList = ArrayList<HighSpeedRailDriver>()
            with(JSONArray(body).optJSONArray(1)) {
                for (i in 0 until this.length()) {
                    with(this.optJSONArray(i)) {
                        // Each row holds jobType as numeric text, the name and a time text parsed
                        // with DateUtil.TIME_FORMATER_24; a null parse result gives 0, while text
                        // the formatter rejects throws and ends the whole parse.
                        val jobType = this.optString(0).toInt()
                        val driverName = this.optString(1)
                        val message = this.optString(2)
                        val epoch = DateUtil.TIME_FORMATER_24.parse(message)?.time ?: 0L
                        driverList.add(HighSpeedRailDriver(driverName, jobType, epoch))
                    }
                }
            }
            // send driver list
            val bundle = Bundle().apply {
                putParcelableArrayList("response_parcelable", driverList)
            }
            broadcastExtras("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_DRIVER_LIST", bundle)
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    private fun handleHighSpeedRailCarLocInfo(body: String) {
        this.log.debug("handleHighSpeedRailCarLocInfo: $body")
        // Index 0 holds rows of string, double, double, string, each turned into a
        // HighSpeedRailCarLoc in order and sent as one parcelable list. A row that is not an array
        // ends the parse and nothing is sent.
        runCatching {
            val carLocArr = JSONArray(body).optJSONArray(0)
            val carList = ArrayList<HighSpeedRailCarLoc>()
            for (i in 0 until carLocArr.length()) {
                carLocArr.optJSONArray(i).run {
                    HighSpeedRailCarLoc(
                        this.optString(0),
                        this.optDouble(1),
                        this.optDouble(2),
                        this.optString(3)
                    )
                }.let {
                    carList.add(it)
                }
            }

            val bundle = Bundle().apply {
                putParcelableArrayList("response_parcelable", carList)
            }
            broadcastExtras("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_CAR_LOC", bundle)
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    private fun handleRideSharing(body: String) {
        // Body: index 0 mode, 1 popup message JSON, 2 RidesharingInfo JSON. The info always
        // replaces the cached info first. Mode 0 reacts to the local ride sharing state; any other
        // mode shows the server popup, whose confirm and close clear busy and report status only
        // while the state is still P1.
        log.debug("handleRideSharing: $body")
        val gson = Gson()
        val jsonArray = JSONArray(body)
        val message = gson.fromJson(
            jsonArray.optString(1),
            PopupMessage::class.java
        )
        val info = gson.fromJson(
            jsonArray.optString(2),
            RidesharingInfo::class.java
        )
        ApplicationStateManager.ridesharingInfo = info

        // 0: follow the current ride-sharing state, otherwise show the received message
        when (jsonArray.optInt(0)) {
            0 -> {
                when (DriverState.rideSharingState) {
                    // P1 asks for a destination; on Schedule or Reserved displays a not-now option
                    // is added. Declining or closing clears busy and reports status, and choosing
                    // a destination sends the destination action.
                    RideSharingState.P1 -> {
                        if (DriverState.displayState is TaxiDisplayState.Schedule
                            || DriverState.displayState is TaxiDisplayState.Reserved
                        ) {
                            PublicMsgManager.addBasicMsg(
                                PublicMsg.createMsg(
                                    title = getString(R.string.ride_sharing_msg_title),
                                    msg = getString(R.string.ride_sharing_msg_notice_schedule),
                                    firstOption = PublicMsgOption(
                                        optionText = getString(R.string.ride_sharing_msg_set_location),
                                        optionAction = {
                                            broadcastExtras(
                                                ACTION_SOCKET_SET_RIDE_SHARING_DEST,
                                                null
                                            )
                                        }
                                    ),
                                    secondOption = PublicMsgOption(
                                        optionText = getString(R.string.not_now),
                                        optionAction = {
                                            DriverState.isBusy =
                                                false
                                            socketHelper.statusReport()
                                        }
                                    ),
                                    closeOption = {
                                        DriverState.isBusy =
                                            false
                                        socketHelper.statusReport()
                                    },
                                    specialMsgType = SpecialMsgType.RideSharingCheck(
                                        ApplicationStateManager.ridesharingInfo?.ridesharingLaveTimes
                                            ?: 0
                                    )
                                )
                            )
                        } else {
                            PublicMsgManager.addBasicMsg(
                                PublicMsg.createMsg(
                                    title = getString(R.string.ride_sharing_msg_title),
                                    msg = getString(R.string.ride_sharing_msg_notice),
                                    firstOption = PublicMsgOption(
                                        optionText = getString(R.string.ride_sharing_msg_set_location),
                                        optionAction = {
                                            broadcastExtras(
                                                ACTION_SOCKET_SET_RIDE_SHARING_DEST,
                                                null
                                            )
                                        }
                                    ),
                                    closeOption = {
                                        DriverState.isBusy =
                                            false
                                        socketHelper.statusReport()
                                    },
                                    specialMsgType = SpecialMsgType.RideSharingCheck(
                                        ApplicationStateManager.ridesharingInfo?.ridesharingLaveTimes
                                            ?: 0
                                    )
                                )
                            )
                        }
                    }
                    // P2 confirm exits the current rank with code 0, and the P3105 reply then
                    // sends the Y request; with no station the Y request with the saved
                    // destination is sent at once. Not now does nothing.
                    RideSharingState.P2 -> {
                        PublicMsgManager.addBasicMsg(
                            PublicMsg.createMsg(
                                title = getString(R.string.ride_sharing_confirm_destination),
                                msg = getString(R.string.ride_sharing_confirm_destination_hint),
                                firstOption = PublicMsgOption(
                                    optionText = getString(R.string.confirm),
                                    optionAction = {
                                        if (ApplicationStateManager.station != null) {
                                            socketHelper.exitRank(
                                                ApplicationStateManager.station?.rankId,
                                                0
                                            )
                                        } else {
                                            DriverState.rideSharingState =
                                                RideSharingState.Y
                                            socketHelper.setRideSharing(
                                                "Y",
                                                DriverState.rideSharingGisObj?.geocoder?.address,
                                                DriverState.rideSharingGisObj?.geocoder?.lng,
                                                DriverState.rideSharingGisObj?.geocoder?.lat,
                                                DriverState.rideSharingGisObj?.geocoder?.addrId
                                            )
                                        }
                                    }
                                ),
                                secondOption = PublicMsgOption(
                                    optionText = getString(R.string.not_now)
                                ),
                                specialMsgType = SpecialMsgType.RideSharingCommon(
                                    DriverState.rideSharingGisObj?.geocoder?.address
                                        .orEmpty()
                                )
                            )
                        )
                    }
                    // Y means ride sharing started: the destination and a countdown from
                    // ridesharingReciprocal, 0 when missing, are set before the UI refresh.
                    RideSharingState.Y -> {
                        DriverState.rideSharingDestAddr =
                            "${info.destAddr}"
                        DriverState.startRidesharingCountdown(
                            info.ridesharingReciprocal ?: 0
                        )
                        DriverState.updateState(this)
                        broadcastExtras(ACTION_SOCKET_RIDE_SHARING_START, null)
                    }
                    // N clears info, state and countdown before refreshing the UI.
                    RideSharingState.N -> {
                        ApplicationStateManager.ridesharingInfo =
                            null
                        DriverState.rideSharingState =
                            RideSharingState.None
                        DriverState.stopRidesharingCountdown()
                        broadcastUpdate(ACTION_SOCKET_UPDATE_STATE, null)
                        DriverState.updateState(this)
                    }
                    else -> Unit
                }
            }

            else -> PublicMsgManager.addBasicMsg(
                PublicMsg.createMsg(
                    title = message.title,
                    msg = message.content,
                    firstOption = PublicMsgOption(
                        optionText = getString(R.string.confirm_msg),
                        optionAction = {
                            if (DriverState.rideSharingState == RideSharingState.P1) {
                                DriverState.isBusy = false
                                socketHelper.statusReport()
                            }
                        }
                    ),
                    closeOption = {
                        if (DriverState.rideSharingState == RideSharingState.P1) {
                            DriverState.isBusy = false
                            socketHelper.statusReport()
                        }
                    }
                )
            )
        }
    }

    @Suppress("SwallowedException")
    private fun handleHighSpeedRailReservation(body: String) {
        // Body: index 0 status, 1 lastDispatch, 2 an array of BookingData JSON strings parsed in
        // order and sent as one BookingDataResult parcelable. A missing inner array throws and is
        // recorded, and nothing is broadcast.
        log.debug("handleHighSpeedRailReservation: $body")
        val gson = Gson()
        try {
            val outterJSONArray = JSONArray(body)
            val status = outterJSONArray.optString(0)
            val lastDispatch = outterJSONArray.optString(1)
            val innerJSONArray = outterJSONArray.optJSONArray(2)
            val datas = mutableListOf<BookingData>()
            for (i in 0 until innerJSONArray.length()) {
                datas.add(
                    gson.fromJson(
                        innerJSONArray.optString(i),
                        BookingData::class.java
                    )
                )
            }

            val data = BookingDataResult(status, lastDispatch, datas)

            val bundle = Bundle().apply {
                putParcelable("response_parcelable", data)
            }
            broadcastExtras(ACTION_SOCKET_GET_HIGH_SPEED_RAIL_BOOKING_DATA, bundle)
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }



    private fun handleJoinFailRank(body: String) {
        // Only code 3 at index 0 resets the current station's join and reservation fields, and a
        // high-speed-rail station's model, syncs AddStationState and removes the rank from the
        // cached state. Other codes, or -1 when missing, change nothing here.
        log.debug("handleJoinFailRank")

        try {
            val jsonArray = JSONArray(body)
            val joinOrder = jsonArray.optInt(0, -1)

            ApplicationStateManager.station?.let {
                if (joinOrder == 3) {

                    it.apply {
                        isJoin = false
                        isReserving = false
                        reservingType = -1
                        reservingUntil = 0L
                        isNeedToRequestRefresh = false

                        if (isHighSpeedRail()) {
                            highSpeedRailStationModel = HighSpeedRailStationModel()
                        }
                    }

                    AddStationState.synchronize(it)
                }
            }



            // Runs even with no current station, so the cached taxi state drops its rank either
            // way.
            if (joinOrder == 3) {
                ApplicationStateManager.taxiVer8State?.exitRank()
                DriverState.updateState(this)
            }

        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            log.error("handleJoinFailRank e: $e")
        }

    }

    /**
     * Closing a pool result popup (P4101): statuses 0, -4 and -6 reload the pool list.
     */
    private fun checkPoolAccept(status: Int) {
        PoolCheckReload(status, this).invoke()
    }

    /**
     * 取得新的站點狀態資訊
     */
    internal fun handleGetNearRank(stationStateList: List<StationState>) {
        // Refreshes the current station from a near-rank list. A matching rank id copies distance
        // and high-speed-rail model, and copies wait, send and keep only while the station is
        // neither joined nor reserving, since P3103 sets those for a joined or reserving station.
        // With no match the distance becomes -1 and a high-speed-rail model is reset; no current
        // station means nothing to do.
        log.debug("handleGetNearRank")
        //檢查站點狀態

        val station = ApplicationStateManager.station ?: return

        kotlin.runCatching {
            val state = stationStateList.firstOrNull { TextUtils.equals(station.rankId, it.rankId) }
            if (state != null) {
                station.updateStationDistance(state.stationDistance)
                //寫入高鐵站資訊
                station.highSpeedRailStationModel = state.highSpeedRailStationModel

                if (!station.isJoin && !station.isReserving) {
                    station.wait = state.wait
                    station.send = state.send
                    station.keep = state.keep
                }
            } else {
                //回應都不在裡面
                station.updateStationDistance(-1.0)//回應不在站點裡面
                if (station.isHighSpeedRail()) {
                    station.highSpeedRailStationModel = HighSpeedRailStationModel()
                }
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
            log.error("handleGetNearRank e: $it")
        }
    }

    //這是P4D12的訊息
    private fun parseJobPaymentStatus(body: String?) {
        // Builds one JobPaymentStatus from indexes 0 to 12. status and jobStatus default to -1337
        // when missing; the objects at 6, 9, 10 and 12 come from Gson and may be null, and index 8
        // is parsed only when non-empty.
        if (TextUtils.isEmpty(body)) {
            return
        }
        log.debug("parseJobPaymentStatus")
        kotlin.runCatching {
            val jsonArray = JSONArray(body)
            log.error("P4D12: $jsonArray")
            val status = jsonArray.optInt(0, -1337)
            val errorMsg = jsonArray.optString(1)
            val jobId = jsonArray.optString(2)
            val jobStatus = jsonArray.optInt(3, -1337)
            val rate = jsonArray.optDouble(4)
            val fee = jsonArray.optInt(5)
            val manualPaid: ManualPaid? =
                Gson().fromJson(jsonArray.optString(6), ManualPaid::class.java)
            val tranEnd = jsonArray.optString(7)
            //tranInfo 為空字串時不解析
            val jsNonParseTranInfo = jsonArray.optString(8)
            val tranInfo: TranInfo? =
                if (TextUtils.isEmpty(jsNonParseTranInfo)) {
                    null
                } else {
                    Gson().fromJson(jsNonParseTranInfo, TranInfo::class.java)
                }

            val quotationAmount: QuotationAmount? =
                Gson().fromJson(jsonArray.optString(9), QuotationAmount::class.java)
            val deliveryCollection: DeliveryCollection? =
                Gson().fromJson(jsonArray.optString(10), DeliveryCollection::class.java)
            val diffAmt: Int = jsonArray.optInt(11)
            val priceInfo: PriceInfo? =
                Gson().fromJson(jsonArray.optString(12), PriceInfo::class.java)

            val jobPaymentStatus = JobPaymentStatus().apply {
                this.status = status
                this.errorMsg = errorMsg
                this.jobId = jobId
                this.jobStatus = jobStatus
                this.rate = rate
                this.fee = fee
                this.manualPaid = manualPaid
                this.isTranEnd = tranEnd
                this.tranInfo = tranInfo
                this.quotationAmount = quotationAmount
                this.deliveryCollection = deliveryCollection
                this.diffAmt = diffAmt
                this.priceInfo = priceInfo
            }

            val bundle = Bundle().apply {
                // The 4D12 check flag is cleared before the broadcast goes out.
                DriverState.isCheck4D12 = false
                putParcelable("response_parcelable", jobPaymentStatus)
            }
            broadcastExtras(ACTION_SOCKET_JOB_PAYMENT_STATUS, bundle)

            // Any tranEnd other than N is tracked as a finished transaction; Auth or Y count as
            // success and everything else as failure. Example: a missing index 7 gives an empty
            // tranEnd, which is sent as a failure.
            if (tranEnd != "N") {
                eventManager.sendEvent(
                    MixpanelEvents.PAYMENT_TRANSACTION_RESULT.value,
                    mapOf(MixpanelPropertyName.PAYMENT_STATUS.value to (tranEnd == "Auth" || tranEnd == "Y"))
                )
            }
        }.onFailure {
            log.debug("P4D12 error ${it.message}")
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    //這是P4D14的訊息
    private fun parseCheckMeterAbnormalStatus(body: String?) {
        // Stops the current job's meter check timer and, only while the job is still Checking,
        // turns its status into a CheckResult carrying the chosen payment method and the text at
        // index 1, which may be empty. A job already past Checking keeps its result.
        if (TextUtils.isEmpty(body)) {
            return
        }
        kotlin.runCatching {
            val jsonArray = JSONArray(body)
            log.error("P4D14: $jsonArray")
            val errMessage = jsonArray.optString(1)
            //停止計時器
            ApplicationStateManager.job?.let {
                it.checkMeterAbnormalJob?.cancel()
                it.checkMeterAbnormalJob = null
                if (it.checkMeterAbnormalStatus is CheckMeterAbnormalStatus.Checking) {
                    it.checkMeterAbnormalStatus =
                        CheckMeterAbnormalStatus.CheckResult(
                            (it.checkMeterAbnormalStatus as CheckMeterAbnormalStatus.Checking).selectPaymentMethod,
                            errMessage
                        )
                }
            }
        }.onFailure {
            log.debug("P4D14 error ${it.message}")
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    //這是P3105的訊息
    private fun handleExitRank(body: String) {
        // Body: index 0 rank id, 1 exit code. A non-zero code within the rank_exit_code array
        // toasts its text; in range or not, the leave sound plays unless the current job is
        // working. Code 2 also flags the station for a refresh.
        log.debug("handleExitRank")
        runCatching {
            val jsonArray = JSONArray(body)
            val rankId = jsonArray.getString(0)
            val realExitCode = jsonArray.getInt(1)
            if (realExitCode != 0) {
                val array = resources.getStringArray(R.array.rank_exit_code)
                if (realExitCode < array.size) {
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(this, array[realExitCode], Toast.LENGTH_LONG).show()
                    }
                    log.debug("joo, 非手動離班@Main，顯示退出原因: ${array[realExitCode]}")
                    if (ApplicationStateManager.job == null) {
                        leaveMissionSound(this, "離班(非手動) , 原因:${array[realExitCode]}")
                    } else {
                        val statusString = ApplicationStateManager.job?.isWorking
                        if (ApplicationStateManager.job == null || ApplicationStateManager.job?.isWorking == true) {
                            log.debug("任務中不播放排班點音效")
                        } else {
                            leaveMissionSound(this, "離班(非手動) , 原因:${array[realExitCode]}")
                        }
                    }
                } else {
                    ApplicationStateManager.job?.let {
                        val statusString = it.isWorking
                    }
                    if (ApplicationStateManager.job == null) {
                        leaveMissionSound(this, "離班(非手動) , 未知原因")
                    } else if (ApplicationStateManager.job?.isWorking != false) {
                        log.debug("任務中不播放排班點音效")
                    } else {
                        leaveMissionSound(this, "離班(非手動) , 未知原因")
                    }
                }
            }
            // 當排班回應的站點 Id 跟目前站點 Id 相同時才會處理
            val station = ApplicationStateManager.station
            if (station != null && TextUtils.equals(station.rankId, rankId)) {
                station.isJoin = false
                log.debug("P3105, synchronize")
                AddStationState.synchronize(station)
                ApplicationStateManager.taxiVer8State?.exitRank()
                if (realExitCode == 2) {
                    station.isNeedToRequestRefresh = true
                }
            }
            log.debug("exitRank1,now station:${ApplicationStateManager.station}")
            // After the exit a working job is left alone, while a job that is closed or cancelled
            // is dropped.
            if (ApplicationStateManager.job != null) {
                log.debug("P3105 踢班後，job:${ApplicationStateManager.job}")
                if (ApplicationStateManager.job?.isWorking == true) {
                    return
                }
                // 把任務歸零
                if (ApplicationStateManager.job?.isClosedOrCanceled() == true) {
                    ApplicationStateManager.onJobChange(this, null, "Server:P3105#1")
                }
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
            log.error("exitrank", it)
        }
    }

    //記錄遠端心跳時間與收到時的本地時間
    private fun handleConnectionHeartbeat(body: String?) {
        // The server time at index 1 is parsed as yyyy/MM/dd HH:mm:ss in the device locale. On
        // success the remote time and local receive time are stored and the check is rescheduled
        // 120000 ms ahead; a short array gives an empty string, parse throws, and neither time nor
        // the check changes.
        val backArray = if (body != null) {
            JSONArray(body)
        } else {
            null
        }

        val timeString: String =
            if (backArray != null && backArray.length() >= 2) backArray.getString(1) else ""

        val sdf: DateFormat =
            SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        kotlin.runCatching {
            val date = sdf.parse(timeString)
            log.debug("receive P300f time:" + sdf.format(date))
            ApplicationStateManager.heartBeatTimeRemote = date.time
            ApplicationStateManager.heartBeatTimeLocal =
            Calendar.getInstance().timeInMillis
            sendCheckHeartbeat(120000)
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
            log.error("handleConnectionHeartbeat error", it)
        }
    }

    //mid
    private fun handlePMID3(body: String) {
        // MSG is a hex string converted to bytes and parsed into a MIDFeedbackObject. The body
        // always goes out as a PID broadcast and to the log; then the protocol id picks the
        // handler: 02, 22 and 15 have methods, 21, 27 and 29 are forwarded whole, 31 reads a key
        // and value, 41 forwards the body, and 03 only logs.
        log.debug("## handlePMID3 ")
        runCatching {
            val jsonObject = JSONObject(body)
            val msgString = jsonObject.getString("MSG")
            if (msgString.isEmpty()) {
                log.error("msg is null or empty ")
                // This return leaves handlePMID3 because runCatching is inline; an empty MSG and
                // an unparsable one both stop before any broadcast.
                return
            }
            val mfo: MIDFeedbackObject? =
                MIDFeedbackParser.parseMidMessage(MIDProtocolHelper.hexStringToByteArray(msgString))
            if (mfo == null) {
                log.error("handlePMID3:msg: cant parse: $msgString")
                return
            }
            //廣播 PID 訊息
            val intent = Intent(ACTION_RECEIVE_PID_MESSAGE)
            intent.putExtra("BODY", mfo.body)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

            val sb = StringBuilder()
            sb.append("\n")
            val maxIdx: Int = mfo.body.size - 1
            for (i in 0 until mfo.body.size) {
                sb.append(">> [").append(i).append("] : ").append(mfo.body[i])
                if (i != maxIdx) {
                    sb.append("\n")
                }
            }
            log.debug(sb.toString())
            //handle PID
            if ("02" == mfo.protocolID) {
                log.debug("## PID_02 ...")
                handlePID02(mfo)
            } else if ("03" == mfo.protocolID) {
                log.debug("## PID_03 ...")
            } else if (TextUtils.equals("22", mfo.protocolID)) {
                handlePID22(mfo)
            } else if (arrayListOf(
                    "21",
                    "27",
                    "29"
                ).contains(mfo.protocolID)
            ) {
                broadcastUpdate(ACTION_SOCKET_RECEIVE_MID_NOTICE, body)
            } else if (mfo.protocolID == "15") {
                handlePID15(mfo)
            }else if(mfo.protocolID == "31"){
                // For 31, body[1] names the item and body[2] holds its value: a firmware version
                // is tracked, and NeedUpdateFirmware true sets the saved flag, while false leaves
                // it as it was.
                if(mfo.body[1] == "ReaderFirmwareVer") {
                    eventManager.sendEvent(
                        MixpanelEvents.CARD_TERMINAL_SIGNON_COMPLETED.value, mapOf(
                            MixpanelPropertyName.CARD_FIRMWARE_VERSION.value to mfo.body[2],
                        )
                    )
                }else if(mfo.body[1] == "NeedUpdateFirmware"){
                    if(mfo.body[2] == "true"){
                        preferenceHelper.setNeedUpdateRallarioFirmware(true)
                    }
                }
            }else if (mfo.protocolID == "41") {
                // Protocol 41 sends the parsed body under BODY on the firmware update action.
                val intent2 = Intent(ACTION_SOCKET_RALLARIO_FIRMWARE_UPDATE)
                intent2.putExtra("BODY", mfo.body)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent2)

                mapOf(
                    MixpanelPropertyName.CARD_FIRMWARE_VERSION.value to mfo.body[2],
                )

            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
            log.error("mid error ", it)
        }
    }

    /**
     * Device messages seen recently, keyed by msgSN, used to drop repeats; each new message prunes
     * entries older than two hours by receiveTime.
     */
    private val msgs: HashMap<String, IveMsg> = HashMap()
    /**
     * MID pay results collected from PID 22 in arrival order.
     */
    private var midPayResults: ArrayList<MIDPayResult>? = arrayListOf()

    /**
     * Binding is not supported; the service is only started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Runs only when the application context is a TaxiApplication. It first asks status views to
     * refresh, then saves both flags and body[6] with the current time into the application state.
     */
    private fun handlePID02(mfo: MIDFeedbackObject) {
        // body[4] and body[5] are "1"/other flags, body[6] is stored as-is in the application state
        try {
            if (mfo.body.size < 4) {
                return
            }

            if (applicationContext is TaxiApplication) {
                val app = applicationContext as TaxiApplication
                // Each flag is true only for the exact string 1; any other text, including 01,
                // gives false.
                val isOver = TextUtils.equals("1", mfo.body[5])
                val isNormal = TextUtils.equals("1", mfo.body[4])

                // 更新司機狀態
                val driver_intent = Intent("ACTION_DRIVR_STATUS_UPDATE")
                LocalBroadcastManager.getInstance(this).sendBroadcast(driver_intent)
                log.debug("ACTION_DRIVER_STATUS_UPDATE")

                app.state?.saveFromPID02Info(
                        isNormal,
                        isOver,
                        mfo.body[6],
                        Date().time
                )
            }
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            log.error("handlePID02", e)
        }
    }


    /**
     * Delivers a device message once. A repeated msgSN is confirmed again when btnAvailable is
     * false and returns true with no other effect. A new one is confirmed by the same rule,
     * cached, saved when autoSave is Y, broadcast as JSON, optionally sounded and notified, then
     * the cache is pruned; it returns false.
     */
    private fun handleIveMsg(msg: IveMsg, btnAvailable: Boolean, isPlaySound: Boolean = true): Boolean {
        if (msgs.containsKey(msg.msgSN)) {
            if (!btnAvailable) {
                socketHelper.messageConfirm(msg.msgSN)
            }
            log.error("Already handled this msg : ${msg.msgSN}, skipped. (still send confirm for preventing server got never confirmed.) ")
            return true
        }

        if (!btnAvailable) {
            socketHelper.messageConfirm(msg.msgSN)
        }

        msgs[msg.msgSN] = msg

        if (TextUtils.equals(msg.autoSave, "Y")) {
            // The insert runs on the IO scheduler with no result handling, so this method does not
            // wait for the write.
            AppDatabase.get(applicationContext)
                    .msgDao()
                    .insert(msg)
                    .subscribeOn(Schedulers.io())
                    .subscribe()
        }

        val json: String = Gson().toJson(msg)
        socketHelper.broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RECEIVE_MSG", json)

        log.info(" ACTION_SOCKET_RECEIVE_MSG , body: $json")

        if (isPlaySound) {
            VoiceService.playingNotification(this, R.raw.message_important, "公司車機簡訊", 4, true)
        }

        val mNotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        NotificationUtil.generateNotification2(this, mNotificationManager,
                3,
                "msg",
                msg.typeName,
                "["+msg.typeNameSafe+"]" + msg.content,
                null)

        cleanExpiredMsgCache()

        return false
    }

    /**
     * Iterates over a copy of the keys, so removing from the map inside the loop does not throw
     * ConcurrentModificationException. Example: a message received 2 h 1 min ago is removed, one
     * from 1 h 59 min ago stays.
     */
    private fun cleanExpiredMsgCache() {
        val set: HashSet<String> = HashSet<String>(msgs.keys)
        val now = Date().time
        for (key in set) {
            if (msgs.containsKey(key)) {
                val msg = msgs[key]

                if (now - msg!!.receiveTime > 2 * 60 * 60 * 1000) // 2 小時
                {
                    log.debug("clean cache:$key")
                    msgs.remove(key)
                }
            }
        }
    }

    /**
     * Connection changes need no handling in this service.
     */
    override fun onConnect() {}
    override fun onDisconnect() {}

    private fun handlePID15(mfo : MIDFeedbackObject) {
        // body[3] is a running counter; feedback older than the last one seen is skipped
        if (mfo.body.size >= 4) {
            // Example: with midCount 10, a counter of 9 is skipped, 10 passes and leaves 10, and
            // 12 raises midCount to 12. Bodies with fewer than four entries skip the counter check
            // entirely.
            val tmp = mfo.body[3].toLong()

            if (tmp < MIDProtocolHelper.midCount) {
                log.debug("skip midFeedback because [3]: $tmp < ${MIDProtocolHelper.midCount}")
                FirebaseUtil.logEvent(this, "skip-midFeedback")
                return
            }
            MIDProtocolHelper.midCount = tmp
        }

        // body[1] picks meter on, off or fare; each is sent as a BLEMeterInfo on
        // ACTION_BLE_RECEIVED and tracked as the meter status. Other values do nothing.
        when (mfo.body[1]) {
            "meter.on" -> {
                log.debug("## PID_15_DUMP_METER_ON ...")
                val info: BLEMeterInfo =
                        BLEMeterInfo("MID", (-62).toByte(), 0, null)
                val meterStatusEvent = Intent("ACTION_BLE_RECEIVED")
                meterStatusEvent.putExtra("info", info)
                LocalBroadcastManager.getInstance(this).sendBroadcast(meterStatusEvent)
                eventManager.setSuperProperties(mapOf(MixpanelSuperPropertiesKey.METER_STATUS.value to "on"))
            }
            "meter.off" -> {
                log.debug("## PID_15_DUMP_METER_OFF ...")
                val info: BLEMeterInfo =
                        BLEMeterInfo("MID", (-63).toByte(), 0, null)
                val meterStatusEvent = Intent("ACTION_BLE_RECEIVED")
                meterStatusEvent.putExtra("info", info)
                LocalBroadcastManager.getInstance(this).sendBroadcast(meterStatusEvent)
                eventManager.setSuperProperties(mapOf(MixpanelSuperPropertiesKey.METER_STATUS.value to "off"))
            }
            "meter.fare" -> {
                log.debug("## PID_15_DUMP_FARE ...")
                // Fare needs body[2] as integer text; toInt throws otherwise, and with no catch
                // here the exception is recorded by handlePMID3's runCatching.
                if (mfo.body.size > 2) {
                    val fare: BLEMeterInfo = BLEMeterInfo(
                            "MID",
                            (-76).toByte(),
                            mfo.body[2].toInt(),
                            null
                    )
                    val fare_intent = Intent("ACTION_BLE_RECEIVED")
                    fare_intent.putExtra("info", fare)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(fare_intent)
                    eventManager.setSuperProperties(mapOf(MixpanelSuperPropertiesKey.METER_STATUS.value to "fare"))
                }
            }
        }
    }

    /**
     * Maps a MonkeyStatusType value to its analytics label; null or an unknown value gives an
     * empty string.
     */
    private fun getMixpanelMonkeyStatus(monkeyStatus: Int?): String {
        return when (monkeyStatus) {
            MonkeyStatusType.OFF.value -> getString(R.string.mixpanel_string_monkey_status_off)
            MonkeyStatusType.AUTO_PAUSED.value -> getString(R.string.mixpanel_string_monkey_status_auto_paused)
            MonkeyStatusType.AUTO_ON.value -> getString(R.string.mixpanel_string_monkey_status_auto_on)
            MonkeyStatusType.MANUAL_PAUSED.value -> getString(R.string.mixpanel_string_monkey_status_manual_paused)
            MonkeyStatusType.MANUAL_ON.value -> getString(R.string.mixpanel_string_monkey_status_manual_on)
            else -> ""
        }
    }

    /**
     * Unavailable with disabledBtn true reads as invisible, unavailable with false as disabled; an
     * available control or a null disabledBtn falls back to the status label.
     */
    private fun getMixpanelMonkeyStatus(monkeyCtrlData: MonkeyCtrlData): String {
        return if (monkeyCtrlData.isAvailable.not() && monkeyCtrlData.disabledBtn == true) {
            getString(R.string.mixpanel_string_monkey_status_invisible)
        } else if (monkeyCtrlData.isAvailable.not() && monkeyCtrlData.disabledBtn == false) {
            getString(R.string.mixpanel_string_monkey_status_disable)
        } else {
            getMixpanelMonkeyStatus(monkeyCtrlData.monkeyStatus)
        }
    }

    private fun handlePID22(mfo : MIDFeedbackObject) {
        // Builds a MIDPayResult with pid 22 and body[1], broadcasts it, keeps it, and turns its
        // notification text into a device message with btnAvailable true, so no server confirm is
        // sent. The message id is MID, the team id, an underscore and the current time; a missing
        // driver makes the !! throw after the broadcast already went out.
        try {
            val payResult =
                Intent("ACTION_PAY_RESULT_WITH_MESSAGE")
            // The pay string at index 1 (e.g. "車資 150 元 收現 100 元") is the result's content;
            // MIDPayResult reads the fare and the cash amount out of it for pid 22.
            mfo.run {
                MIDPayResult(
                    "22", null, null, null, null, body[1], null, null, null,
                    false, null, null, null, null, null, null, null
                )
            }.also { result ->
                result.run {
                    payResult.putExtra("result", this)
                    LocalBroadcastManager.getInstance(this@SocketService).sendBroadcast(payResult)
                    log.debug("MID Pay Result:$this")

                    midPayResults?.add(this)

                    val convertedText: String = getNotificationContent(this@SocketService)
                    val msg = IveMsg(
                            "MID" + ApplicationStateManager.driver?.teamId!! + "_" + Date().time,
                            "N",
                            "一般訊息",
                            "Y",
                            convertedText,
                            ApplicationStateManager.driver?.account!!,
                            0,
                            Date().time
                    )

                    handleIveMsg(msg, true)
                }
            }
        } catch (e : Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            log.error("error : $e")
        }
    }
}
