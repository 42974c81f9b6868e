package tw.com.v8.twtaxidriver.ui.page.main

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.JobStatus
import tw.com.v8.twtaxidriver.extension.addMissionSearchSound
import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.socket.MessageSocketHandler
import tw.com.v8.twtaxidriver.ui.state.AddStationState
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.TaxiDisplayState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.mission.ScheduleTaskState
import tw.com.v8.twtaxidriver.utils.JobUtils
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

class MainViewModel(application: Application) : AndroidViewModel(application) {

    private var isOfflineHaveSchedule: Boolean = false

    private var isReserveHaveSchedule : Boolean= false

    private val preferenceHelper = PreferenceHelper(application)

    private val fareState = FareState.get()
    private val assignPointPageState = AssignPointPageState.get()
    private val sheetState = MainSheetState.get()
    val mainBottomSheetDialogState = MainBottomSheetDialogState.get()
    private val missionPageState = MissionPageState.get()

    private val clickRequestHotspot = MutableStateFlow(false)
    private val cameraMoveRequestHotspot = MutableStateFlow(false)

    companion object

    fun reportUserNotFound() {
        // With no current job, no dialog is shown and no request is sent.
        val job = ApplicationStateManager.job ?: return
        // An earlier timeout is stopped first, so repeated reports leave one timer running, not
        // several.
        job.cancelUserNotFoundTimeout()
        mainBottomSheetDialogState.showOnlyLoadingDialog()
        socketHelper?.requestUserNotFind(job.id)
        // The launched coroutine is stored on the job, so the cancelUserNotFoundTimeout call above
        // can stop it on a repeat report. Cancelling throws inside delay, and the catch below only
        // logs it.
        job.userNotFoundTimeoutJob = viewModelScope.launch(Dispatchers.Main) {
            try {
                delay(8_000L)
                // After 8 s the cancel prompt appears only if the loading dialog is still showing;
                // if anything dismissed or replaced it first, nothing happens.
                if (mainBottomSheetDialogState.isOnlyLoadingDialog) {
                    mainBottomSheetDialogState.dismissDialog()
                    PublicMsgManager.addBasicMsg(
                            PublicMsg.createMsg(
                                    context.getString(R.string.cancel_mission_title),
                                    context.getString(R.string.cancel_mission_timeout_msg),
                                    option = PublicMsgOption(
                                            context.getString(R.string.confirm_cancel),
                                            UserNotFoundCancelAction(this@MainViewModel, job)
                                    ),
                                    secondMsgOption = PublicMsgOption(context.getString(R.string.custom_manual_paid_btn_return))
                            )
                    )
                }
            }
            catch (exception: Throwable) {
                log.debug("reportUserNotFound TimeoutJobCancel: ${exception.message}")
            }
        }
    }


    fun requestDirectStartPoint(context: Context) {
        log.debug("requestDirectStartPoint")

        JobUtils.requestDirectionWithJobStart(context, socketHelper, ApplicationStateManager.job, ApplicationStateManager.userLocation, log, "4002")
    }

    /**
     * Same request as the start point, with type "4000" and an extra argument of 1.
     */
    fun requestDirectDynamicPoint() {
        log.debug("requestDynamic")
        JobUtils.requestDirectionWithJobStart(context, socketHelper, ApplicationStateManager.job, ApplicationStateManager.userLocation, log, "4000", 1)
    }

    private fun requestDirectEndPoint(context: Context) {

        // Existing polylines are cleared before the end-point route is requested.
        missionPageState.processMapDataState.clearPolyLineList()

        baseRequestDirectEndPoint(context, "4008")
    }

    private fun baseRequestDirectEndPoint(context: Context, type: String) {

        JobUtils.requestDirectionWithJobEnd(context, socketHelper, ApplicationStateManager.job, ApplicationStateManager.userLocation, log, type)


    }

    fun update3000State() {
        socketHelper?.statusReport()
    }

    private fun scheduleJobEnterProcess(job: Job) {
        job.jobStatus = JobStatus.MISSION_PREPARE
        ApplicationStateManager.onJobChange(context, job, "開始預約任務", true)
        DriverState.busy = true
        update3000State()
    }

    // 網路錯誤 Toast
    fun networkErrorToast(context: Context){
        Toast.makeText(context, context.getString(R.string.msg_error_connect_fail), Toast.LENGTH_SHORT).show()
    }

    //開始任務處理
    private fun missionStartProcess(context: Context, job: Job): Boolean {
        // When the socket is down, the job is left unchanged, a toast is shown and false is
        // returned.
        return if (isSocketConnect()) {
            socketHelper?.jobStartOrFinish(job.id, "E",0,0,0)
            job.jobStatus = JobStatus.MISSION_PROCESS
            job.stopEtaIn15SecDisposable()
            // The start time is recorded only when jobExInfo is present.
            job.jobExInfo?.jobStartTime = Calendar.getInstance().timeInMillis//紀錄開始時間
            job.updateMonkeyState(job)

            val config = preferenceHelper.getConfig()
            job.startPA001Timer(config?.offEtaUpdateInterval, socketHelper)
            // Busy is cleared when the mission starts, while scheduleJobEnterProcess sets it.
            DriverState.busy = false
            if(job.isDesignatedDriverMission){
                checkMileageInWine(job)
            }

            //開啟 CHAT 定時檢查
            if (job.jobExInfo?.isCanUseChat == true) {
                // A null job id is passed as an empty string.
                MessageSocketHandler.startCheck5Min(job.id ?: "")
            }

            requestDirectEndPoint(context)
            true
        }
        else {
            networkErrorToast(context)
            false
        }
    }

    private fun checkMileageInWine(job: Job){
        socketHelper?.getSubDriverForm(job.id, false)
    }

    private fun arrivedPoint(job: Job) {
        job.carArrive = Calendar.getInstance().timeInMillis
        // "Y" is sent only for a forced push; otherwise an empty value is sent.
        val forcePush = if (job.isForcePush) "Y" else ""
        socketHelper?.jobStatusReport(job.id, 1, forcePush)

        // For a forced push the loading dialog is closed after a fixed 5 s, whatever the reply.
        // This coroutine is not kept on the job, so only clearing the view model cancels it.
        if(job.isForcePush){
            mainBottomSheetDialogState.showOnlyLoadingDialog()
            viewModelScope.launch {
                delay(5000L)
                mainBottomSheetDialogState.dismissDialog()
            }
        }
    }

    /**
     * Stops the state timers and chat checks when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()

        sheetState.stopTimer()
        assignPointPageState.stopTimer()
        fareState.clear()

        MessageSocketHandler.clearCheckState()
    }


    fun cameraMoveRequest() {
        cameraMoveRequestHotspot.value = true
    }

    fun clickHotspotSwitch() {
        clickRequestHotspot.value = true
    }

    fun switchState(index: Int) {
        // Runs on the IO dispatcher, unlike update3000State, which reports on the caller's thread.
        viewModelScope.launch(Dispatchers.IO) {
            socketHelper?.statusReport(index)
        }
    }

    fun exitScheduleAndSwitchReverse()
    {
        // The flag is set even when no station exists, in which case exitRank is not called.
        isReserveHaveSchedule = true
        ApplicationStateManager.station?.let {
            socketHelper?.exitRank(it.rankId, 0)
        }
    }

    //空車式切換
    fun emptyCarSwitchAndJoinRank(station: StationState) {
        // The target station and flag are set before the status report is sent.
        AddStationState.switchStation = station
        AddStationState.emptyCarSwitchJoinRank = true

        socketHelper?.statusReport(0)
    }

    fun exitScheduleAndSwitchOffline()
    {
        // The flag is set even when no station exists, in which case exitRank is not called.
        isOfflineHaveSchedule = true
        ApplicationStateManager.station?.let {
            socketHelper?.exitRank(it.rankId, 0)
        }
    }

    fun schedulersJobCheck(jobId: String?) {
        if(ScheduleTaskState.checkSchedulersTask(jobId))
        {
            changeMandatoryNavigateName("ScheduleProcess", "schedulersJobCheck")
        }
    }

    // 手動更新
    fun joinRank(station: StationState) {
        // Nothing is joined while the emergency dialog is due.
        if(checkToShowEmergencyDialog())return
        // Deferred so that in ride-sharing mode the rank is joined only if the driver chooses to,
        // and only after closeRideSharing.
        val onOk = {
            addMissionSearchSound(context)
            socketHelper?.joinSingleRank(station.rankId)

            AddStationState.sendAddStation = true
        }
        if (DriverState.displayState == TaxiDisplayState.Ridesharing) {
            //若顯示模式為順風車，則詢問關閉接單順風車
            PublicMsgManager.addBasicMsg(
                PublicMsg.createMsg(
                    context.getString(R.string.ride_sharing_msg_title_close),
                    context.getString(R.string.ride_sharing_msg_close_schedule),
                    option = PublicMsgOption(
                        context.getString(R.string.not_now)
                    ),
                    secondMsgOption = PublicMsgOption(
                        context.getString(R.string.ride_sharing_msg_join_rank),
                        {
                            closeRideSharing()
                            onOk()
                            socketHelper?.requestNearbyRanks(
                                isAutoSetState = true,
                                updateLog = "退出順風車模式，手動更新"
                            )
                        }
                    )
                )
            )
        } else {
            onOk()
            socketHelper?.requestNearbyRanks(true, "手動更新")
        }
    }
}
