package tw.com.v8.twtaxidriver.ui.page.main

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.weltavan.easycardicer.Icer
import com.weltavan.rd.ivecore.socket.SocketClient
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.CompositeAnalyticsService
import tw.com.v8.twtaxidriver.enums.EnableBtnConfig
import tw.com.v8.twtaxidriver.enums.MessageSoundType
import tw.com.v8.twtaxidriver.enums.ReservationSoundType
import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.extension.getLog
import tw.com.v8.twtaxidriver.extension.initVoiceService
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.IveMsg
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.repository.DatabaseRepository
import tw.com.v8.twtaxidriver.repository.MainApiRepository
import tw.com.v8.twtaxidriver.service.VoiceService
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MapDataState
import tw.com.v8.twtaxidriver.ui.state.MemberInfoPageState
import tw.com.v8.twtaxidriver.ui.state.MemberStarPageState
import tw.com.v8.twtaxidriver.ui.state.PersonalScreenState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.WebViewState
import tw.com.v8.twtaxidriver.ui.state.message.MessageCheckState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState
import tw.com.v8.twtaxidriver.ui.state.payment.T2P_PaymentStateObj
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolHandle
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolNoticeState
import tw.com.v8.twtaxidriver.utils.PreferenceHelper
import tw.com.v8.twtaxidriver.utils.TextChecker
import tw.com.v8.twtaxidriver.utils.WorkManagerUtil

class MainViewModel(application: Application) : AndroidViewModel(application) {

    companion object

    lateinit var preferenceHelper: PreferenceHelper

    private lateinit var socketClient: SocketClient

    lateinit var mainApiRepository: MainApiRepository

    lateinit var databaseRepository: DatabaseRepository

    lateinit var reservationPoolNoticeState: ReservationPoolNoticeState

    lateinit var eventManager: CompositeAnalyticsService

    var mIcer: Icer? = null

    /**
     * Reads the lateinit socketClient, so this throws if accessed before the client is assigned.
     */
    val sessionId: String?
        get() = socketClient.sessionID

    lateinit var meterFareActionStr: String
        private set

    //aspxAuth
    lateinit var aspxAuth: String

    lateinit var enableBtnConfig: EnableBtnConfig

    //首頁webview狀態
    lateinit var webViewState: WebViewState

    //taxi to pay綁定資料狀態
    lateinit var t2PPaymentStateObj: T2P_PaymentStateObj

    lateinit var reservationPoolHandle: ReservationPoolHandle

    //導覽至特定頁籤
    lateinit var navigateNameFlow: StateFlow<String>

    lateinit var personalScreenState: PersonalScreenState

    lateinit var mapDataState: MapDataState

    lateinit var memberInfoPageState: MemberInfoPageState

    lateinit var memberStarPageState: MemberStarPageState

    lateinit var messageCheckState: MessageCheckState

    lateinit var fareState: FareState

    lateinit var roadPaymentState: PaymentState

    var isNeedShowMonkeyIndicator: Boolean = false
        private set

    var isFirstStartVoiceService: Boolean = false

    var isCheckedRootedMsg: Boolean = false

    //檢查是否有usb連接
    lateinit var isUsbConnect: MutableStateFlow<Boolean>

    lateinit var isChangeHorizontalValue: MutableStateFlow<Boolean>

    var isRoadFareInputPage: Boolean = false

    val isHorizontal: Boolean
        get() = personalScreenState.settingSubState.isHorizontal()

    val isLandscapeMapRight: Boolean
        get() = personalScreenState.settingSubState.isLandscapeMapRight()

    // Actions
    fun tapToPaySuccess(job: Job?, driverIncome: Int) {
        // Without a job, no fare progress is recorded and the main tab is forced instead.
        if (job != null) {
            fareState.tapToPaySuccessProgress(job, driverIncome)
        } else {
            setMandatoryNavigateName("Main")
        }
    }

    fun showedMonkeyIndicator() {
        // Clears the in-memory flag and also records in preferences that the indicator was shown.
        isNeedShowMonkeyIndicator = false
        preferenceHelper.setHasShowMonkeyIndicator()
    }

    fun changeScreenLandscapeCheck(isLandscape: Boolean, isMapRight: Boolean) {
        getLog().debug("changeLandscapeCheck: $isLandscape")
        // Preferences change only when the confirm button's action runs; cancel has no action, so
        // the layout stays as it is.
        PublicMsgManager.addBasicMsg(
            publicMsg = PublicMsg.createMsg(
                title = getContext().getString(R.string.switch_layout),
                content = getContext().getString(R.string.switch_layout_check),
                okBtnOption = PublicMsgOption(
                    text = getContext().getString(R.string.immediately_switch),
                    action = {
                        preferenceHelper.saveScreenLandscapeAndMapIsRight(isLandscape, isMapRight)
                        getLog().debug("set isLandscape: $isLandscape, isRight: $isMapRight")
                        updateScreenLandscapeValue()
                    }
                ),
                cancelBtnOption = PublicMsgOption(
                    text = getContext().getString(R.string.cancel)
                ),
            )
        )
    }

    fun startAutoMapSwitch() {
        WorkManagerUtil.checkAutoMapSwap(getContext(), preferenceHelper)
    }

    fun stopAutoMapSwitch() {
        WorkManagerUtil.stopCheckWork(getContext())
    }

    fun roadFareInputCheck() {
        var fare = ""
        DriverState.roadMeterFareAction?.let { action ->
            if (TextUtils.isEmpty(action.jobID)) {
                fare = action.meterInfo.fare.toString()
            }
        }
        setRoadFareInput(fare)
    }

    //檢查是否能點指派
    fun isCanCheckRank(): Boolean {
        // Downtime blocks assignment regardless of the button config.
        if (DriverState.isDowntime()) {
            return false
        }
        enableBtnConfig.apply {
            return isEnableAssignPoint() || isEnableHighSpeedRail()
        }
    }

    fun changeMandatoryNavigateName(name: String, action: String) {
        getLog().debug("changeMandatoryNavigateName: $name action: $action")
        setMandatoryNavigateName(name)
    }

    fun checkFirstStartVoiceService(context: Context) {
        // The flag is set before starting so repeated calls don't start the service twice; the
        // callback clears it, letting a later call try again.
        if (!isFirstStartVoiceService) {
            isFirstStartVoiceService = true
            context.initVoiceService(
                preferenceHelper = preferenceHelper,
                action = {
                    isFirstStartVoiceService = false
                }
            )
        }
    }

    fun checkMonkeyMissionPlayTTS(){
        if (personalScreenState.settingState.remarkVoice) {
            ApplicationStateManager.job?.let { job ->
                val infoContent = job.info
                if (TextChecker.checkStrNotEmpty(infoContent)) {
                    // The job id is recorded synchronously, before the coroutine that plays the
                    // speech starts.
                    DriverState.setPlayTTSJobId(job.id)
                    viewModelScope.launch {
                        playMonkeyMissionTTS(
                            job = job,
                            viewModel = this@MainViewModel,
                            infoContent = infoContent
                        )
                    }
                }
            }
        }
    }

    fun currentMessageSoundType(): MessageSoundType = personalScreenState.settingState.messageSoundType

    fun playSoundForMessageSoundType(voiceType: MessageSoundType) {
        VoiceService.playMessageSound(getContext(), voiceType)
    }

    fun playSoundForReservationSoundType(voiceType: ReservationSoundType) {
        VoiceService.playReservationSound(getContext(), voiceType)
    }

    fun checkSocketConnect(context: Context): Boolean {
        val isConnect = isSocketConnect()
        if (!isConnect) {
            // The toast is posted to the main thread, and the result returns without waiting for
            // it.
            viewModelScope.launch(Dispatchers.Main) {
                networkErrorToast(context)
            }
        }
        return isConnect
    }

    /**
     * A null socketHelper makes this call do nothing, with no error reported.
     */
    fun requestOtherCarSearches(job: Job) {
        socketHelper?.requestOtherDriver(job.id)
    }

    fun monkeySwitch(monkeyStatus: Int) {
        socketHelper?.monkeyStatusReport(monkeyStatus)
    }

    fun isSocketConnect(): Boolean {
        // The socketHelper null check and car-ready check short-circuit first, so the lateinit
        // socketClient is read only when both pass; read before assignment, it would throw.
        return socketHelper != null && DriverState.isCarReady() && socketClient.isConnected
    }

    fun readMsg(msg: IveMsg) {
        // The status is changed on the passed object right away, so anything holding it sees the
        // new value before the database write finishes; the write's result and errors are not
        // observed.
        msg.status = 1
        viewModelScope.launch(Dispatchers.IO) {
            databaseRepository.updateMsg(msg)
                .subscribeOn(Schedulers.io())
                .subscribe()
        }
    }

    fun readMsgList(msgList: List<IveMsg>) {
        msgList.forEach {
            // Every item is updated in memory first, then the whole list is written in one call
            // whose outcome is ignored.
            it.status = 1
        }
        viewModelScope.launch(Dispatchers.IO) {
            databaseRepository.updateMsgList(msgList)
                .subscribeOn(Schedulers.io())
                .subscribe()
        }
    }
}
