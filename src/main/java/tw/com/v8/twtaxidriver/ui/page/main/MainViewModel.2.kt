package tw.com.v8.twtaxidriver.ui.page.main

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.slf4j.Logger
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.CompositeAnalyticsService
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.enums.EnableBtnConfig
import tw.com.v8.twtaxidriver.enums.JobStatus
import tw.com.v8.twtaxidriver.extension.getLog
import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.extension.playMissionChangeNotification
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.CloudMessageAction
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.meter.BLEMeterInfo
import tw.com.v8.twtaxidriver.ui.page.main.old.SocketActivityExtensionHandle
import tw.com.v8.twtaxidriver.ui.state.AddStationState
import tw.com.v8.twtaxidriver.ui.state.ApiState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.EmergencySOSState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.state.PersonalScreenState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.QueryTeamState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingOrderState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.utils.JobUtils
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * Turns driver-app broadcast actions into state, dialog, navigation and socket calls. Socket
 * payloads arrive as the "response" string extra, and parsing is either moved to Dispatchers.IO or
 * wrapped so failures go to Crashlytics.
 */
class MainViewModel constructor(
    application: Application,
    private val missionPageState: MissionPageState,
    private val sheetState: MainSheetState,
    private val preferenceHelper: PreferenceHelper,
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
    private val eventManager: CompositeAnalyticsService,
    private val enableBtnConfig: EnableBtnConfig,
    private val queryTeamState: QueryTeamState,
    private val personalScreenState: PersonalScreenState,
    private val emergencySOSState: EmergencySOSState,
) : AndroidViewModel(application) {
    /**
     * Set by a reservation schedule. Read and cleared only after a successful rank exit (status
     * 0), and only when isOfflineHaveSchedule is false.
     */
    private var isReserveHaveSchedule = false
    /**
     * Takes priority over isReserveHaveSchedule when both are set. Only this flag is cleared, so
     * the reserve flag stays pending for the next successful exit.
     */
    private var isOfflineHaveSchedule = false
    /**
     * One-shot gate for the hotspot request. It stays false unless something sets it, so
     * requestCallCarHot runs at most once per true setting.
     */
    private var firstTimeDisplayHotspot = false
    /**
     * While this is null, ACTION_SOCKET_SET_RIDE_SHARING_DEST does nothing.
     */
    private var navHostController: NavHostController? = null

    companion object

    /** Routes incoming socket and broadcast actions to their handlers. */
    @Suppress("kotlin:S3776")
    fun receiveAction(
        context: Context,
        intent: Intent,
        log: Logger,
    ) {
        // Intents without an action are ignored.
        val action = intent.action ?: return
        // May be null. Branches that parse it either check for null or catch the parse failure.
        val response = intent.getStringExtra("response")
        when (action) {
            "ACTION_NETWORK_STATUS_UPDATE" -> {}

            "ACTION_DRIVR_STATUS_UPDATE" -> {
                updateMIDandMposConnectStatus()
                DriverState.updateState(context)

                emergencySOSState.updateEmergencyStatus()
            }

            "ACTION_AUTO_MAP_SWITCH" -> {
                log.debug("auto switch map")
                updateMapSetting(context)
            }

            "ACTION_MISSION_ASK_ACCEPT" -> log.debug("missionCheck get mission")
            "ACTION_LOCATION_UPDATE" -> {
                // 是否開啟熱點
                if (enableBtnConfig.isEnableHotspot &&
                    firstTimeDisplayHotspot
                ) {
                    // Cleared before the request so later location updates do not repeat it.
                    firstTimeDisplayHotspot = false
                    requestCallCarHot()
                }
                // Runs on every location update, whether or not the hotspot request fired.
                onLocationUpdated()
            }

            "ACTION_SHOW_MESSAGE_BG_COLOR" -> {
                // The content view is needed to show the colored message, so non-Activity contexts
                // drop it.
                if (context is Activity) {
                    SocketActivityExtensionHandle.showMsgBgColor(
                        response,
                        intent,
                        context.findViewById(android.R.id.content),
                    )
                }
            }

            "ACTION_SHOW_TOAST_MESSAGE" -> {
                SocketActivityExtensionHandle.showToastMessage(context, response)
            }

            "ACTION_UPDATE_RESERVE_LIST" -> getReserveList()
            "ACTION_BLE_RECEIVED" -> {
                log.debug("ACTION_METER_RECEIVED")
                // API 33+ has the typed getParcelableExtra. Older versions use the untyped call
                // plus a safe cast, so an extra of another type becomes null and is saved as null.
                val info =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(
                            "info",
                            BLEMeterInfo::class.java,
                        )
                    } else {
                        intent.getParcelableExtra<Parcelable>("info") as? BLEMeterInfo
                    }
                personalScreenState.settingState.saveMeterInfo(meterInfo = info)
            }

            "ACTION_METER_PING" -> {
                checkMeterFare()
            }

            "ACTION_METER_ON_PING" -> {
                checkMeterOn(context)
            }

            "ACTION_SHOW_POOL_TASK_ACCEPT_SUCCESS" -> {
                checkPoolTaskAcceptSuccess()
            }

            "ACTION_BLE_CONNECTED" -> {}

            "ACTION_BLE_CONNECTING" -> {}

            "ACTION_BLE_DISCONNECTED" -> {}

            "ACTION_HIGH_SPEED_RAIL_SUSPENDED" -> {}

            "ACTION_PAY_RESULT_WITH_MESSAGE" -> {}

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_CALL_CAR_HOTSPOT" -> {
                log.debug("handle carHotspot")
                if (response != null) {
                    // Hotspot parsing runs off the main thread.
                    viewModelScope.launch(Dispatchers.IO) {
                        handleCallCarHotspot(response)
                    }
                }
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_EXIT_RANK" -> {
                log.debug("P3105,ACTION_SOCKET_EXIT_RANK")
                // Any parse failure in this branch is recorded to Crashlytics, and the remaining
                // steps are skipped.
                try {
                    // The value is discarded, but the call throws when the array has no first
                    // element, which ends the branch early.
                    JSONArray(response).getString(0)
                    // Must be an int at index 1. 0 means a normal exit; any other value is an exit
                    // code.
                    val status = JSONArray(response).getInt(1)
                    if (status != 0) {
                        val exits =
                            context.resources.getStringArray(R.array.rank_exit_code)
                        // Nearby ranks are refreshed only for codes below the array length. For
                        // example, with 5 entries, code 5 gets no refresh.
                        if (status < exits.size) {
                            socketHelper?.requestNearbyRanks(false, "踢班後更新")
                        }
                    }
                    sheetState.updateState(context)
                    // One pending schedule is reported per successful exit: 2 for offline, 1 for
                    // reservation.
                    if (status == 0) {
                        if (isOfflineHaveSchedule) {
                            socketHelper?.statusReport(2)
                            isOfflineHaveSchedule = false
                        } else if (isReserveHaveSchedule) {
                            socketHelper?.statusReport(1)
                            isReserveHaveSchedule = false
                        }
                    }

                    // One-shot flag, cleared before the refresh so a repeated broadcast does not
                    // refresh again.
                    if (AddStationState.sendExitStation) {
                        AddStationState.sendExitStation = false
                        checkUpdateRankDetail()
                    }
                    // Reached only if nothing above threw.
                    updateMIDandMposConnectStatus()
                } catch (e: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_NEAR_RANKS" -> {
                log.debug("P310B ACTION_SOCKET_GET_NEAR_RANKS get")
                updateMIDandMposConnectStatus()
                updateNearRanks(true)
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_RESERVATION_LIST" ->
                viewModelScope.launch(Dispatchers.IO) {
                    this@MainViewModel.onReservationListReceived(
                        response,
                        this@MainViewModel,
                        context,
                    )
                }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RECEIVE_MSG" ->
                SocketActivityExtensionHandle.handleReceiveMsg(response)
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JUMP_CAR_FORM_RESPONSE" -> checkP4031Action(context)
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOIN_RANK_SUCCESS_OR_QUERY_RESPONSE" -> {
                log.debug("ACTION_SOCKET_JOIN_RANK_SUCCESS_OR_QUERY_RESPONSE")
                // Consumed here on success, the same way as the exit and fail branches.
                if (AddStationState.sendAddStation) {
                    AddStationState.sendAddStation = false
                    checkUpdateRankDetail()
                }
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOIN_RANK_FAIL" -> {
                try {
                    val msg =
                        JobUtils.getFailReasonStringFromData(response, context, false)
                    // A null or empty reason shows no toast.
                    if (!TextUtils.isEmpty(msg)) {
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                        log.debug("rank_join_fail msg: $msg")
                    }
                    val code =
                        JSONArray(response).optInt(0, -1)
                    // Codes -1 and 3 leave sendAddStation pending. Any other code clears it and
                    // refreshes rank detail.
                    when (code) {
                        -1, 3 -> {
                        }

                        else ->
                            if (AddStationState.sendAddStation) {
                                AddStationState.sendAddStation = false
                                checkUpdateRankDetail()
                            }
                    }
                } catch (e: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_EMPTY_CAR_JOIN_RANK" -> socketHelper?.requestNearbyRanks(
                true,
                "手動更新",
            )

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_RANK_DETAIL" ->
                viewModelScope.launch(Dispatchers.IO) {
                    this@MainViewModel.onRankDetailReceived(
                        response,
                        this@MainViewModel,
                    )
                }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_TAXI8_STATE" -> {
                log.debug("P3031 ACTION_SOCKET_TAXI8_STATE")
                viewModelScope.launch(Dispatchers.IO) {
                    // Both state updates happen on the IO dispatcher, not the main thread.
                    sheetState.p3031State = ApiState.Done
                    sheetState.updateState(context)
                    with(DriverState) {
                        // 聊天室 進聊天室
                        cloudMessageInfoInLogin?.let { cloudMessageInfo ->
                            if (cloudMessageInfo.action == CloudMessageAction.EnterChatRoom) {
                                // A pending chat entry is dropped only when the executing job
                                // differs from its jobId. With no taxiVer8State it is kept for
                                // later.
                                val needCancel =
                                    ApplicationStateManager.taxiVer8State?.let {
                                        it.execJob != cloudMessageInfo.jobId
                                    } ?: false
                                if (needCancel) {
                                    cloudMessageInfoInLogin = null
                                }
                            }
                        }
                    }
                }
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_SET_DRIVER_STATUS_SUCCESS" -> sheetState.updateState(context)
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_ASSIGN" ->
                viewModelScope.launch(Dispatchers.IO) {
                    this@MainViewModel.onJobAssignReceived(
                        log,
                        response,
                        this@MainViewModel,
                    )
                }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_CHECK_RESULT" -> {
                // The dialog is dismissed before the check result is handled asynchronously.
                mainBottomSheetDialogState.dismissDialog()
                viewModelScope.launch(Dispatchers.IO) {
                    this@MainViewModel.onJobCheckResultReceived(
                        response,
                        context,
                        this@MainViewModel,
                    )
                }
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_CANCEL" ->
                mainBottomSheetDialogState.dismissDialog {
                    // Cancel handling is passed to dismissDialog as a lambda rather than run
                    // directly here.
                    SocketActivityExtensionHandle.socketJobCancel(
                        viewModelScope,
                        context,
                        response,
                        socketHelper,
                        jobCancelCallback1(this@MainViewModel),
                        jobCancelCallback2(this@MainViewModel),
                        jobCancelCallback3(this@MainViewModel),
                        jobCancelCallback4(this@MainViewModel, context),
                    )
                }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_MODIFY" -> {
                SocketActivityExtensionHandle.socketJobModify(context, response, socketHelper)
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_ASSIGN_FAIL" -> {}

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_EXECUTING_CONFIRM" ->
                if (response != null && response.contains("BeCancelled")) {
                    // Any response containing "BeCancelled" counts as a passenger cancel. A null
                    // response takes the notification-only path.
                    PublicMsgManager.addBasicMsg(
                        PublicMsg.createMsg(
                            context.getString(R.string.notification),
                            context.getString(R.string.passenger_canceled_mission),
                            option = PublicMsgOption(context.getString(R.string.confirm)),
                        ),
                    )
                    // The job is cleared before forcing navigation back to Main.
                    ApplicationStateManager.onJobChange(
                        getContext(),
                        job = null,
                        "passenger canceled mission",
                    )
                    changeMandatoryNavigateName(
                        "Main",
                        "passenger canceled mission",
                    )
                } else {
                    playMissionChangeNotification(getContext(), "任務狀態更新:確認乘客優先付款方式")
                }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RESEND_JOB" -> {
                // Failures anywhere in the resend handling are recorded, not thrown.
                runCatching {
                    log.debug("receive resend job")
                    val resendJob =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra("mission", Job::class.java)
                        } else {
                            intent.getParcelableExtra<Parcelable>("mission") as? Job
                        }

                    // Captured before onJobChange replaces ApplicationStateManager.job, so the
                    // quotation comparison below sees the old values.
                    val preJob = ApplicationStateManager.job
                    var preJobIsQuotation = false
                    var preJobQuotationMasterId: String? = null
                    if (preJob != null) {
                        preJobIsQuotation = preJob.isQuotation
                        if (preJob.isWorking() && preJobIsQuotation) {
                            // Set only for a working quotation job. Otherwise it stays null and
                            // the quotation change check is skipped.
                            preJobQuotationMasterId = preJob.jobExInfo?.quotation?.masterId
                        }
                    }
                    // A null resendJob passes a null status here.
                    val isWorking = JobUtils.isWorking(resendJob?.statusValue)
                    var isJobChanged = false
                    var isJobFinished = false
                    var isCurrentJobUpdated = false
                    if (isWorking) {
                        val prevJob = ApplicationStateManager.job

                        // The tip notice needs an existing job id and the same id in the resend.
                        if (prevJob?.id != null) {
                            val isSameJob = ApplicationStateManager.job?.id == resendJob?.id
                            if (isSameJob) {
                                // 改變 乘客負擔
                                val isJobTipChanged = ApplicationStateManager.job?.jobTip ?: 0 != resendJob?.jobTip ?: 0
                                if (isJobTipChanged) {
                                    PublicMsgManager.addBasicMsg(
                                        PublicMsg.createMsg(
                                            context.getString(R.string.mission_tip_title),
                                            context.getString(R.string.mission_tip_desc),
                                            option = PublicMsgOption(context.getString(R.string.confirm_msg)),
                                        ),
                                    )
                                }
                            }
                        }

                        // The returned flag decides whether the processing notification plays.
                        isJobChanged =
                            ApplicationStateManager.onJobChange(
                                context = getContext(),
                                job = resendJob,
                                changeFrom = action,
                            )

                        // A working resend exits the drunk-driving flow back to Main.
                        if (DrunkDrivingOrderState.isNeedCheckP3031()) {
                            DrunkDrivingOrderState.init()
                            changeMandatoryNavigateName(
                                "Main",
                                "exit drunk drink page",
                            )
                        }
                    } else {
                        var needUpdateState = false
                        if (resendJob != null &&
                            (resendJob.status == JobStatus.MISSION_CANCEL || resendJob.status == JobStatus.MISSION_COMPLETE)
                        ) {
                            // taxiVer8State is told about every cancelled or completed resend,
                            // even one that is not the current job.
                            ApplicationStateManager.taxiVer8State?.checkJobCancel(resendJob.id)
                            needUpdateState = true
                        }
                        val currentJob = ApplicationStateManager.job
                        // The current job is updated only when the resend has the same id.
                        if (currentJob != null && resendJob != null && currentJob.id == resendJob.id) {
                            when (resendJob.status) {
                                JobStatus.MISSION_CANCEL -> {
                                    ApplicationStateManager.onJobChange(
                                        getContext(),
                                        null,
                                        "P5008 job is cancel",
                                    )
                                    isJobFinished = true
                                    needUpdateState = true
                                }

                                JobStatus.MISSION_COMPLETE -> {
                                    ApplicationStateManager.onJobChange(
                                        getContext(),
                                        null,
                                        "P5008 job is complete",
                                    )
                                    isJobFinished = true
                                    needUpdateState = true
                                }

                                else -> {
                                    // 保留目前任務狀態
                                    resendJob.status = currentJob.status
                                    ApplicationStateManager.onJobChange(
                                        getContext(),
                                        resendJob,
                                        action,
                                    )
                                }
                            }
                            // Set for cancel and complete too. isJobFinished then keeps the
                            // quotation check from running.
                            isCurrentJobUpdated = true
                        }
                        if (needUpdateState) {
                            DriverState.updateState(context)
                        }
                    }

                    // Read after the updates, so after a cancel or complete this is null and the
                    // monkey updates are skipped.
                    val job = ApplicationStateManager.job
                    job?.apply {
                        this@MainViewModel.getLog().info("update monkey 5008")
                        updateMonkeyState(this)
                        val monkeyStatus = jobExInfo?.monkeyCtrlData?.monkeyStatus
                        updateMonkeyStatus(
                            monkeyStatus,
                            preferenceHelper.config?.offEtaUpdateInterval,
                            socketHelper,
                        )
                    }

                    var isPlayNoti = false
                    // Plays only when the resend is in process and onJobChange reported a change.
                    // isPlayNoti keeps the quotation notice from playing a second sound.
                    if (resendJob?.statusValue == JobStatus.MISSION_PROCESS &&
                        isJobChanged
                    ) {
                        playMissionChangeNotification(getContext())
                        isPlayNoti = true
                    }

                    // 聊天室 進聊天室
                    DriverState.cloudMessageInfoInLogin?.let { cloudMessageInfo ->
                        if (cloudMessageInfo.action == CloudMessageAction.EnterChatRoom) {
                            ApplicationStateManager.job?.let { currentJob ->
                                if (currentJob.id == cloudMessageInfo.jobId && currentJob.isWorking()) {
                                    checkAndEnterChat(cloudMessageInfo.jobId.orEmpty())
                                }
                            }
                            // The pending chat entry is consumed whether or not the chat was
                            // entered.
                            DriverState.cloudMessageInfoInLogin = null
                        }
                    }

                    // Runs only for a quotation job that is still active before and after, and
                    // only when a previous master id was captured.
                    if (preJobIsQuotation &&
                        !isJobFinished &&
                        (isWorking || isCurrentJobUpdated) &&
                        !TextUtils.isEmpty(preJobQuotationMasterId) &&
                        resendJob != null &&
                        resendJob.isQuotation
                    ) {
                        val quotationMasterId = resendJob.jobExInfo?.quotation?.masterId
                        // A null new master id differs from the non-empty previous one, so it
                        // counts as a change.
                        if (quotationMasterId != preJobQuotationMasterId) {
                            // 詢價單變更
                            baseRequestDirectEndPoint(context, "P5008")
                            missionPageState.checkProcessLatLng(resendJob)
                            PublicMsgManager.addBasicMsg(
                                PublicMsg.createMsg(
                                    context.getString(R.string.mission_change_title),
                                    context.getString(R.string.mission_change_desc),
                                    option = PublicMsgOption(context.getString(R.string.confirm)),
                                ),
                            )
                            if (!isPlayNoti) playMissionChangeNotification(getContext())
                        }
                    }
                }.onFailure { FirebaseCrashlytics.getInstance().recordException(it) }
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RECEIVE_SUB_DRIVER_FORM" -> checkP4021Action(context)
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_LOGIN_SUCCESS" -> {}

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_UPDATE_STATE" -> reUpdateVer8State()
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_PUSH_CAR" ->
                SocketActivityExtensionHandle.socketPushCar(context, response)

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_SHOW_MESSAGE" ->
                DriverState.carDisplayMessage?.let { carDisplayMessage ->
                    if (MissionAcceptState.isMissionAcceptState) {
                        // 接單中, 回報訊息被中斷
                        socketHelper?.reportMessageInterrupt(carDisplayMessage.messageId ?: 0L)
                        // Cleared only on the interrupted path. A null messageId is reported as 0.
                        DriverState.carDisplayMessage = null
                    } else {
                        SocketActivityExtensionHandle.socketShowMessage(carDisplayMessage, socketHelper)
                    }
                }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_IVE_DATA" -> queryTeamState.checkIveData(intent)
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_SET_RIDE_SHARING_DEST" ->
                navHostController?.navigate("RideSharingSearch/SEND_SOCKET_MSG")

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RIDE_SHARING_START" -> {
                changeMandatoryNavigateName("Main", "ride sharing start")
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_UPDATE_ETA" -> {}

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_UNFINISH_JOB" -> {}

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_FEE_TYPE" -> {
                ApplicationStateManager.job?.cancelUserNotFoundTimeout()
                mainBottomSheetDialogState.dismissDialog()
                val array = JSONArray(response)
                // Fee type at index 1, defaulting to 0. Types 3 and 5 have a fee, but analytics
                // marks the cancellation fee available only for 5. For example, type 3 gives
                // hasFee true and CANCELLATION_FEE_AVAILABLE false.
                val feeType = array.optInt(1, 0)
                val hasFee = listOf(3, 5).contains(feeType)
                mainBottomSheetDialogState.missionMoreSettingDialogState
                    .handleUserNotFind(context, hasFee)
                eventManager.sendEvent(
                    MixpanelEvents.PASSENGER_NO_SHOW_POPUP_VIEWED.value,
                    mapOf(
                        MixpanelPropertyName.JOB_ID.value to array.optString(0),
                        MixpanelPropertyName.CANCELLATION_FEE_AVAILABLE.value to (feeType == 5),
                    ),
                )
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GOOGLE_DIRECTION" -> {
                log.error("get Direction")
                updateDirectionResult(context)
            }

            "ACTION_POOL_CHECK_RELOAD" -> poolCheckReload()
        }
    }
}
