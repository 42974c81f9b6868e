package tw.com.v8.twtaxidriver.ui.page.main

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.fonfon.kgeohash.toGeoHash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.extension.toLatLng
import tw.com.v8.twtaxidriver.model.CallCarHotspot
import tw.com.v8.twtaxidriver.model.CloudMessageAction
import tw.com.v8.twtaxidriver.model.CloudMessageCategory
import tw.com.v8.twtaxidriver.model.CloudMessageInfo
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.enums.JobStatus
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.HotspotPolygon
import tw.com.v8.twtaxidriver.ui.state.HotspotText
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.state.MapDataState
import tw.com.v8.twtaxidriver.ui.state.message.GoMessageWindows
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

class MainViewModel(application: Application) : AndroidViewModel(application) {

    companion object

    private lateinit var preferenceHelper: PreferenceHelper

    private lateinit var mapDataState: MapDataState

    private lateinit var fareState: FareState

    private lateinit var assignPointPageState: AssignPointPageState

    private lateinit var sheetState: MainSheetState

    private lateinit var mainBottomSheetDialogState: MainBottomSheetDialogState

    private lateinit var missionPageState: MissionPageState
    private fun updateCallCarHotspot(data: List<CallCarHotspot>) {
        val polygonList = mutableListOf<HotspotPolygon>()
        val textList = mutableListOf<HotspotText>()
        data.map {
            // The geohash cell's bounding box gives the polygon. Its corners are listed clockwise
            // so the outline closes as a rectangle.
            val tempBound = it.hash.toGeoHash().boundingBox

            val hotspotPoints = listOf(
                tempBound.topLeft,
                tempBound.topRight,
                tempBound.bottomRight,
                tempBound.bottomLeft
            ).map { location ->
                location.toLatLng()
            }

            // The alpha fraction (0.0 to 1.0) is scaled to 0..255 and shifted into the top byte
            // over the RGB value. For example, fillColorAlpha 0.5 gives 127, so 0xFF0000 becomes
            // 0x7FFF0000.
            val polygonFillColor: Int = it.fillColor or ((it.fillColorAlpha * 255).toInt() shl 24)
            val polygonStrokeColor: Int = it.strokeColor or ((it.strokeColorAlpha * 255).toInt() shl 24)
            polygonList.add(
                HotspotPolygon(
                    fillColor = polygonFillColor,
                    strokeColor = polygonStrokeColor,
                    polylineList = hotspotPoints
                )
            )

            // A hotspot with an empty title still gets its polygon, but no label at the cell
            // centre.
            if (it.title.isNotEmpty()) {
                textList.add(HotspotText(tempBound.center.toLatLng(), it.title))
            }


        }

        // Both lists are replaced, not merged, so an empty data list clears every hotspot from the
        // map.
        mapDataState.hotspotPolygonList = polygonList
        mapDataState.hotspotTextList = textList
    }

    fun checkNotificationAction(context: Context, messageInfo: CloudMessageInfo) {
        log.debug("checkNotificationAction category: ${messageInfo.category} jobID: ${messageInfo.jobId} ")

        // A cancel message is handled before any action check, whatever action it carries.
        if (messageInfo.category == CloudMessageCategory.CancelJob) {
            socketJobCancelOnNotification(context, messageInfo)
            return
        }

        when {
            // Chat opens only for the signed-in driver's memSn and the current job while it is
            // working. The monkeyJob branch below does not require isWorking.
            messageInfo.action == CloudMessageAction.EnterChatRoom &&
                    messageInfo.memSn == ApplicationStateManager.driver?.memSn &&
                    ApplicationStateManager.job?.let { j ->
                        j.id == messageInfo.jobId && j.isWorking
                    } == true -> checkAndEnterChat(messageInfo.jobId ?: "")

            messageInfo.action == CloudMessageAction.EnterChatRoom &&
                    messageInfo.memSn == ApplicationStateManager.driver?.memSn &&
                    ApplicationStateManager.monkeyJob?.let { mj ->
                        mj.id == messageInfo.jobId
                    } == true -> checkAndEnterChat(messageInfo.jobId ?: "")

            else -> {
                val toScreenName = when (messageInfo.action) {
                    CloudMessageAction.DisplayScheduledTaskPage -> "ScheduleTaskList"
                    CloudMessageAction.DisplayHomePage -> "Main"
                    else -> null
                }
                // Actions other than the two mapped above cause no navigation.
                toScreenName?.let {
                    viewModelScope.launch(Dispatchers.IO) {
                        delay(100)
                        changeMandatoryNavigateName(it, "check notification action")
                        withContext(Dispatchers.Main) {
                            this@MainViewModel.log.debug("checkNotificationAction navigate action: ${messageInfo.action}")
                        }
                    }
                }
            }
        }
    }

    fun getNotSupportChatWording(): String? {
        return preferenceHelper.config?.notSupportChatWording
    }

    fun checkAndEnterChat(jobId: String) {
        log.debug("checkAndEnterChat")
        viewModelScope.launch(Dispatchers.IO) {
            delay(50)
            // Canned messages are fetched only when an earlier fetch has not succeeded. This
            // happens in the same coroutine before gotoMessageWindows is set.
            if (!cannedMessageEditState.isGetSettingSuccess) {
                cannedMessageEditState.getCannedMessage()
            }
            messageCheckState.gotoMessageWindows = GoMessageWindows(jobId)
        }
    }

    /**
     * With stations present, updatedStations is always set. With none, it is set only when
     * isUpdate is true.
     */
    fun updateNearRanks(isUpdate: Boolean) {
        if (DriverState.stationsSorted.isNotEmpty()) {
            if (assignPointPageState.isNeedUpdateRankDetail) assignPointPageState.checkNearStateInfo(
                DriverState.stationsSorted
            )
            sheetState.updatedStations = true

        } else {
            if (isUpdate) sheetState.updatedStations = true
        }
    }

    private fun checkPoolTaskAcceptSuccess() {
        val action = ReservationPoolState.poolTaskAcceptSuccess
        if (action != null) {
            mainBottomSheetDialogState.showPoolTaskSuccessDialog(
                address = action.address?.humanRead ?: "",
                bookingTime = action.bookingTime ?: "",
                jobRequireName = action.jobRequireName ?: "",
                onDismiss = action.onDismiss
            )
            // Cleared after showing, so each accepted pool task shows its dialog once.
            ReservationPoolState.poolTaskAcceptSuccess = null
        }
    }

    fun poolCheckReload() {
        if (ReservationPoolState.poolCheckReload) {
            // The flag is reset before launching, so repeated calls start only one reload per
            // request.
            ReservationPoolState.poolCheckReload = false
            viewModelScope.launch(Dispatchers.IO) {
                reservationPoolHandle.checkReloadPoolTask()
            }
        }
    }

    fun setDrivingEstimatedMinute(jobId: String, minute: Int) {
        socketHelper?.drivingEstimatedTime(jobId, minute)
    }

    /**
     * 任務開始#4021 in (wine)
     */
    private fun checkP4021Action(context: Context) {
        // The action is consumed once. It is cleared at the end even when the job is missing or
        // the ids differ, so a mismatched action is dropped.
        DriverState.p4021Action?.let { p4021 ->
            val job = ApplicationStateManager.job
            if (job != null && job.id == p4021.jobId) {
                // A job without requireType counts as Normal, which this check ignores.
                val type = job.jobExInfo?.requireType ?: JobRequireType.Normal

                DriverState.checkSignature = false

                when (type) {
                    JobRequireType.Wine, JobRequireType.TimeToTime -> {
                        when (job.status) {
                            JobStatus.MISSION_PREPARE -> {
                                // Mode 0 acts only while the job is in MISSION_PREPARE. Mode 1
                                // acts only in MISSION_PROCESS.
                                if (p4021.mode == 0) { //prepare

                                    if (missionStartProcess(context, job)) {

                                        changeMandatoryNavigateName(
                                            "Main",
                                            "wine_prepare"
                                        )
                                    }
                                }

                            }
                            JobStatus.MISSION_PROCESS -> {
                                if (p4021.mode == 1) { //process
                                    log.debug("p4021 check ${p4021.flag}")

                                    // Bit 0 (value 1) carries the start mileage and bit 4 (value
                                    // 16) the wine completion sign. For example, flag 17 sets
                                    // both.
                                    if ((p4021.flag and 1) == 1) { //check start mileages
                                        job.startMiles = p4021.startMiles
                                    }

                                    if ((p4021.flag and (1 shl 4)) == (1 shl 4)) {
                                        job.wineCompleteSign = true
                                    }

                                } else if (fareState.paymentState.isCheckWineCompleteSign) {
                                    // The pending check is reset before the bit test, so a single
                                    // response ends the wait even when bit 4 is unset.
                                    fareState.paymentState.isCheckWineCompleteSign = false

                                    if ((p4021.flag and (1 shl 4)) == (1 shl 4)) { //confirm wine
                                        job.wineCompleteSign = true

                                        log.debug("p4021 check wine complete")
                                        changeMandatoryNavigateName(
                                            "MissionComplete",
                                            "wine complete task"
                                        )
                                    }
                                }

                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
            DriverState.p4021Action = null
        }
    }

    /**
     * 任務開始#4031 in (jumpCar)
     */
    private fun checkP4031Action(context: Context) {
        DriverState.p4031Action?.let { p4031 ->
            val job = ApplicationStateManager.job

            if (job != null) {
                DriverState.checkSignature = false
                // With a null jobId only a toast is shown. The action is still cleared below.
                if (p4031.jobId == null) { //is no form (error)
                    Toast.makeText(
                        context,
                        context.getString(R.string.jump_car_form_upload_fail),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    if (job.id == p4031.jobId) {

                        when {
                            // A pending post-sign check takes precedence. In that case
                            // missionStartProcess is not called at all.
                            missionPageState.isCheckJumpCarSignAfter -> {
                                missionPageState.isCheckJumpCarSignAfter = false
                                missionPageState.isJumpCarSignComplete = true
                            }

                            missionStartProcess(context, job) -> {
                                missionPageState.clearSignBitmapData()
                                changeMandatoryNavigateName("Main", "JUMP_CAR")
                            }

                        }
                    }
                }
            }
            // Cleared even when no job exists, so the action is never retried.
            DriverState.p4031Action = null
        }
    }

    internal fun missionCancel() {
        // The job is cleared before navigating and before reUpdateVer8State runs.
        ApplicationStateManager.onJobChange(
            context = context,
            job = null,
            "prepare 任務取消"
        )

        changeMandatoryNavigateName("Main", "prepare 任務取消")
        reUpdateVer8State()
    }

}
