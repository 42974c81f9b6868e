package tw.com.v8.twtaxidriver.ui.page.main

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.MapStyleOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.extension.leaveMissionSound
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.CloudMessageAction
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.ui.state.AddStationState
import tw.com.v8.twtaxidriver.ui.state.ApiState
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.state.MapDataState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

class MainViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
    }

    var isCheckPoolApiIntervalSec = false

    val preferenceHelper = PreferenceHelper(application)

    private val mapDataState: MapDataState
    val fareState: FareState
    private val isChangeHorizontalValue = MutableStateFlow(false)
    private val assignPointPageState: AssignPointPageState
    private val sheetState: MainSheetState
    private val missionPageState: MissionPageState

    private fun checkToShowEmergencyDialog(): Boolean {
        val driver = ApplicationStateManager.driver
        // driverEmergency is nullable, so null counts as no emergency. Returns true when the SOS
        // dialog was queued, letting callers stop their join flow.
        if (driver != null && true == driver.driverEmergency) {
            val title = context.getString(R.string.join_rank_error_title)
            val content = context.getString(R.string.join_rank_error_sos_content)
            val confirmTitle = context.getString(R.string.confirm)
            val confirmAction = PublicMsgOption(confirmTitle)

            val msg = PublicMsg.createMsg(
                title = title,
                content = content,
                confirm = confirmAction
            )
            PublicMsgManager.addBasicMsg(msg)
            return true
        }
        return false
    }

    fun exitRank(station: StationState) {
        val title = context.getString(R.string.exit_rank_title)
        val content = context.getString(R.string.exit_rank_msg)
        val confirmTitle = context.getString(R.string.immediately_exit_rank)

        // Only confirming sends the exit request; the cancel option carries no action.
        val confirmAction = PublicMsgOption(title = confirmTitle, action = {
            leaveMissionSound(context)
            exitRankAskHandle(station)
        })
        val cancelTitle = context.getString(R.string.not_now)
        val cancelAction = PublicMsgOption(title = cancelTitle)

        val msg = PublicMsg.createMsg(
            title = title,
            content = content,
            confirm = confirmAction,
            cancel = cancelAction
        )
        PublicMsgManager.addBasicMsg(msg)
    }

    internal fun rankDetailCheck(rankId: String) {
        socketHelper?.checkRankDetail(rankId)
    }

    private fun exitRankAskHandle(station: StationState) {
        // The flag is set before the exit request goes out on the socket.
        AddStationState.sendExitStation = true
        socketHelper?.exitRank(station.rankId, 0)
    }

    private fun updateMapSetting(context: Context) {
        isNight = preferenceHelper.isNightMode

        val styleId = if (isNight) {
            R.raw.map_night_mode
        } else {
            R.raw.map_day_mode
        }

        val trafficEnable = preferenceHelper.trafficEnable
        // copy keeps every other map property and replaces only traffic and style.
        mapDataState.mapProperties = mapDataState.mapProperties.copy(
            isTrafficEnabled = trafficEnable,
            mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, styleId)
        )
        assignPointPageState.updateMapStyle(context, styleId, trafficEnable)
        missionPageState.updateMapStyle(context, styleId, trafficEnable)
    }

    fun onResumeAction(context: Context) {
        updateMIDandMposConnectStatus()
        checkClearPolyLine()
        // The meter fare is rechecked only when a pending meter fare action exists.
        if (DriverState.meterFareAction != null) {
            checkMeterFare(isResumeAction = true)
        }
        checkP4021Action(context)
        checkP4031Action(context)
        // These steps run one after another on IO, so map settings are applied before the state is
        // refreshed.
        viewModelScope.launch(Dispatchers.IO) {
            updateMapSetting(context)
            reUpdateVer8State()
            updateDirectionResult(context)
            updateNearRanks(isUpdate = false)
            messageCheckState.resumeCheckHasUnReadMsg(context)

            // The pool interval is read from config at most once per ViewModel, on the first
            // resume. Later resumes keep whatever value was set, and without a config value it
            // falls back to 10.
            if (!isCheckPoolApiIntervalSec) {
                isCheckPoolApiIntervalSec = true
                if (enableBtnConfig.hasReservationPool()) {
                    ReservationPoolState.apiIntervalSec =
                        preferenceHelper.getConfig()?.reservationPoolInterval ?: 10
                }
            }
            reservationPoolHandle.checkNeedLoad()
        }

        val cloudMessageInfo = DriverState.cloudMessageInfoInLogin
        // EnterChatRoom actions are not handled or cleared here, so they stay in DriverState.
        // Every other action is consumed below.
        if (cloudMessageInfo != null && cloudMessageInfo.action != CloudMessageAction.EnterChatRoom) {
            val v2PageName = when (cloudMessageInfo.action) {
                CloudMessageAction.DisplayScheduledTaskPage -> {
                    "ScheduleTaskList"
                }

                else -> null
            }

            // Cleared before navigating so a later resume cannot repeat the navigation. Only
            // DisplayScheduledTaskPage maps to a page; other actions are just dropped.
            DriverState.cloudMessageInfoInLogin = null
            if (v2PageName != null) {
                viewModelScope.launch(Dispatchers.IO) {
                    delay(100)
                    changeMandatoryNavigateName(v2PageName, "check notification later login")
                }
            }
        }

        DriverState.p6302ReceiverAction?.let { p6302ReceiverAction ->
            val job = ApplicationStateManager.getJob()
            val bodyStr = if (job != null && job.id == p6302ReceiverAction.jobId) {
                p6302ReceiverAction.bodyStr
            } else {
                null
            }
            // Consumed on every resume, even when the job id does not match the current job. In
            // that case the body is discarded rather than kept for later.
            DriverState.p6302ReceiverAction = null
            bodyStr?.let { bodyStr ->
                viewModelScope.launch(Dispatchers.IO) {
                    log.debug("P6302 handle")
                    delay(100)
                    // The event is posted from the main thread, after a 100 ms delay on IO.
                    withContext(Dispatchers.Main) {
                        EventViewModel.postNewEvent(
                            EventViewModel.EventAction.P6302BodyReceived(
                                bodyStr, context
                            )
                        )
                    }
                }
            }
        }

        DriverState.applePayFailAction?.let { applePayFailAction ->
            ApplicationStateManager.getJob()?.id?.let { id ->
                if (id == applePayFailAction.jobId) id else null
            }?.let { id ->
                val price = applePayFailAction.price
                viewModelScope.launch(Dispatchers.IO) {
                    delay(100)
                    fareState.applyPayFailShow(context, price)
                }
            }
            // Cleared whether or not the job matched, so a stale pay-fail notice is never shown
            // for another job.
            DriverState.applePayFailAction = null
        }

        fareState.onResumeP6302check(context, log)
        checkPoolTaskAcceptSuccess()
        poolCheckReload()
    }

    private fun updateScreenLandscapeValue() {
        isChangeHorizontalValue.value = true
    }

    private fun updateMapSettingScope(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            updateMapSetting(context)
        }
    }

    fun reUpdateVer8State() {
        // API state is reset and the timer stopped before a fresh state is requested. p3031State
        // is then marked as called.
        sheetState.apiStateInit()
        DriverState.stopTimer()
        socketHelper?.getTaxiVer8State()
        sheetState.p3031State = ApiState.Call
    }
}
