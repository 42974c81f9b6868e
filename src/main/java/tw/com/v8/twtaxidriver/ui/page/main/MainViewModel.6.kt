package tw.com.v8.twtaxidriver.ui.page.main

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.CompositeAnalyticsService
import tw.com.v8.twtaxidriver.analytics.UserPropertiesTracker
import tw.com.v8.twtaxidriver.enums.ConfirmDriverStatus
import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.extension.getLog
import tw.com.v8.twtaxidriver.extension.playMissionAcceptedNotification
import tw.com.v8.twtaxidriver.model.IveMsg
import tw.com.v8.twtaxidriver.repository.DatabaseRepository
import tw.com.v8.twtaxidriver.service.RoadAPIService
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.state.ApiState
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.EmergencySOSState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.state.MessageDetail
import tw.com.v8.twtaxidriver.ui.state.PersonalScreenState
import tw.com.v8.twtaxidriver.ui.state.QueryTeamState
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingPageState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionCompleteState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

class MainViewModel(application: Application) : AndroidViewModel(application) {
    var navHostController: NavHostController? = null
    private val preferenceHelper: PreferenceHelper
    private val databaseRepository: DatabaseRepository
    /**
     * A weak reference keeps this view model from holding the socket helper alive; whoever owns
     * the helper must keep a strong reference to it.
     */
    private var socketHelperWeakReference: WeakReference<SocketHelper>
    private val eventManager: CompositeAnalyticsService
    private val userPropertiesTracker: UserPropertiesTracker
    
    private val personalScreenState: PersonalScreenState

    val messageDetail: MessageDetail
    val assignPointPageState: AssignPointPageState
    val sheetState: MainSheetState
    val mainBottomSheetDialogState: MainBottomSheetDialogState
    val missionPageState: MissionPageState
    val drunkDrivingPageState: DrunkDrivingPageState
    val clickRequestHotspot: MutableStateFlow<Boolean>
    val cameraMoveRequestHotspot: MutableStateFlow<Boolean>
    val toastMsgFlow: MutableStateFlow<String>
    val missionAcceptScreenNameList: ArrayList<String>
    val disableAnimateScreenNameList: ArrayList<String>
    val queryTeamState: QueryTeamState
    val missionCompleteState: MissionCompleteState
    val cannedMessageEditState: CannedMessageEditState
    val emergencySOSState: EmergencySOSState
    val isSecurePageFlow: StateFlow<Boolean>
    val bleConnectFlow: StateFlow<Boolean>

    fun deleteMsg(msg: IveMsg) {
        // The coroutine only starts the Rx subscription and returns, so callers cannot wait for
        // the delete to finish.
        viewModelScope.launch(Dispatchers.IO) {
            databaseRepository.deleteMsg(msg)
                .subscribeOn(Schedulers.io())
                .subscribe()
        }
    }

    fun deleteMsgList(msgList: List<IveMsg>) {
        viewModelScope.launch(Dispatchers.IO) {
            databaseRepository.deleteMsgList(msgList)
                .subscribeOn(Schedulers.io())
                .subscribe()
        }
    }

    fun deleteAllMsg(msgList: List<IveMsg>) {
        viewModelScope.launch(Dispatchers.IO) {
            databaseRepository.deleteAllMsg(msgList)
        }
    }

    fun checkBusinessSelectAppointmentOnly() {
        // The business-status timer is stopped before the new status is reported over the socket.
        DriverState.stopBusinessStatusTime()
        socketHelper?.reportConfirmDriverStatus(ConfirmDriverStatus.OnlyPreOrder)
        socketHelper?.statusReport(1)
    }

    fun checkBusinessSelectInOperation() {
        DriverState.stopBusinessStatusTime()
        socketHelper?.reportConfirmDriverStatus(ConfirmDriverStatus.Working)
        socketHelper?.statusReport(0)
    }

    fun checkBusinessLogout(context: Context) {
        getLog(this).debug("P5203 logout")
        socketHelper?.reportConfirmDriverStatusTimeout()
        // This has the same StateFlow behaviour: repeating the current toast text triggers no new
        // emission.
        toastMsgFlow.value = context.getString(R.string.logout_tips)
        personalScreenState.setLogout()
    }

    fun getNeedTaskQueryOpen() = preferenceHelper.getNeedTaskQueryWindowOpen()

    fun setSocketHelper(helper: SocketHelper){
        socketHelperWeakReference = WeakReference(helper)
    }
    /**
     * Resolves to null once the helper has been collected or if setSocketHelper was never called,
     * so every socketHelper?. call below is then silently skipped.
     */
    val socketHelper: SocketHelper?
        get() = socketHelperWeakReference.get()

    fun sendMixpanelEvent(eventName: String, properties: Map<String, Any> = emptyMap()) {
        eventManager.sendEvent(eventName, properties)
    }

    /**
     * 比對上次同步後是否有變動，有變動才發送 sync。
     */
    fun syncDevicePropertiesIfChanged() {
        userPropertiesTracker.syncPushEnabledIfChanged()
        userPropertiesTracker.syncGpsEnabledIfChanged()
    }

    /**
     * 手動發送排隊狀況查詢
     */
    fun checkRankQueue() {
        socketHelper?.checkRankQueue()
        // The P3103 state becomes Call even when the helper is null and no request goes out.
        sheetState.setP3103State(ApiState.Call)
    }

    fun getReserveList() {
        socketHelper?.reserveListRequest()
    }

    fun refuseMission(jobId: String) {
        socketHelper?.jobReject(jobId, "0")
        // The RoadAPIService report runs even when the socket reject is skipped because the helper
        // is gone.
        RoadAPIService.refuseMission(getContext(this), jobId)
    }

    fun acceptMission(jobId: String, eta: Int) {
        // 設置最後接單的 jobId
        MissionAcceptState.setLastAcceptJobId(jobId)
        socketHelper?.jobAccept(jobId, eta)
        // The sound and the RoadAPIService report run whether or not the socket accept was sent.
        playMissionAcceptedNotification(getContext(this))
        RoadAPIService.acceptMission(getContext(this), jobId)
    }

    fun getJobDetail(jobId: String) {
        socketHelper?.requestJobDetail(jobId)
    }

    fun sendArrivedDistanceReport(distance: Int) {
        socketHelper?.arrivedDistanceReport(distance)
    }

    internal fun setToast(message : String?){
        // A null message is ignored. Because StateFlow drops equal values, the same text twice in
        // a row does not emit again.
        message?.let{ toastMsgFlow.value = message }
    }
}
