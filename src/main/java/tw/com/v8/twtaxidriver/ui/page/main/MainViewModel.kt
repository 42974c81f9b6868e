/*
 * Holds the state of the driver app's main screens and turns socket broadcasts, resume events and
 * driver actions into socket requests and state changes. receiveAction dispatches each broadcast
 * by its action string. Most branches either send a request through the weakly held SocketHelper,
 * or update shared singletons such as DriverState, ApplicationStateManager and AddStationState and
 * then refresh a screen state. Many exchanges are split into two steps: an action stores a pending
 * flag or value, and a later broadcast or onResumeAction reads it and clears it. Navigation is
 * requested by writing the Compose state mandatoryNavigateName, and the message counts flow from
 * database LiveData into Compose state through observers set up in init.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Parcelable
import android.text.TextUtils
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.fonfon.kgeohash.toGeoHash
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.PolyUtil
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.weltavan.easycardicer.Icer
import com.weltavan.easycardicer.UsbDeviceCheck
import com.weltavan.rd.ivecore.socket.SocketClient
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.text.ParseException
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import org.slf4j.Logger
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.BaseApplication
import tw.com.v8.twtaxidriver.analytics.CompositeAnalyticsService
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.analytics.MixpanelUserPropertiesKey
import tw.com.v8.twtaxidriver.analytics.UserPropertiesTracker
import tw.com.v8.twtaxidriver.enums.ConfirmDriverStatus
import tw.com.v8.twtaxidriver.enums.EnableBtn
import tw.com.v8.twtaxidriver.enums.EnableBtnConfig
import tw.com.v8.twtaxidriver.enums.GpsLevel
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.enums.JobStatus
import tw.com.v8.twtaxidriver.enums.MessageSoundType
import tw.com.v8.twtaxidriver.enums.MineEnableBtn
import tw.com.v8.twtaxidriver.enums.MsgTypeName
import tw.com.v8.twtaxidriver.enums.ReservationSoundType
import tw.com.v8.twtaxidriver.extension.addMissionSearchSound
import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.extension.initVoiceService
import tw.com.v8.twtaxidriver.extension.leaveMissionSound
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.extension.playMissionAcceptedNotification
import tw.com.v8.twtaxidriver.extension.playMissionChangeNotification
import tw.com.v8.twtaxidriver.extension.stopMissionSound
import tw.com.v8.twtaxidriver.extension.stopReserveMissionSound
import tw.com.v8.twtaxidriver.extension.toLatLng
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.CallCarHotspot
import tw.com.v8.twtaxidriver.model.CloudMessageAction
import tw.com.v8.twtaxidriver.model.CloudMessageCategory
import tw.com.v8.twtaxidriver.model.CloudMessageInfo
import tw.com.v8.twtaxidriver.model.EtaType
import tw.com.v8.twtaxidriver.model.ExpiredState
import tw.com.v8.twtaxidriver.model.IveMsg
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.JobInfo
import tw.com.v8.twtaxidriver.model.LicenseNoticeInfo
import tw.com.v8.twtaxidriver.model.NaviPageEnumType
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.model.meter.BLEMeterInfo
import tw.com.v8.twtaxidriver.model.ridesharing.GisRecommendObj
import tw.com.v8.twtaxidriver.repository.DatabaseRepository
import tw.com.v8.twtaxidriver.repository.MainApiRepository
import tw.com.v8.twtaxidriver.repository.ReservationRepository
import tw.com.v8.twtaxidriver.service.RoadAPIService
import tw.com.v8.twtaxidriver.service.VoiceService
import tw.com.v8.twtaxidriver.socket.MessageSocketHandler
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.common.changeTextSize
import tw.com.v8.twtaxidriver.ui.page.login.taxiApplication
import tw.com.v8.twtaxidriver.ui.page.main.old.SocketActivityExtensionHandle
import tw.com.v8.twtaxidriver.ui.state.AddStationState
import tw.com.v8.twtaxidriver.ui.state.ApiState
import tw.com.v8.twtaxidriver.ui.state.BLEState
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.BasePolygon
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.DirectionResource
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.EmergencySOSState
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.GoogleDirectionState
import tw.com.v8.twtaxidriver.ui.state.HotspotPolygon
import tw.com.v8.twtaxidriver.ui.state.HotspotText
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.state.MapDataState
import tw.com.v8.twtaxidriver.ui.state.MemberInfoPageState
import tw.com.v8.twtaxidriver.ui.state.MemberStarPageState
import tw.com.v8.twtaxidriver.ui.state.MessageDetail
import tw.com.v8.twtaxidriver.ui.state.PersonalScreenState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.QueryTeamState
import tw.com.v8.twtaxidriver.ui.state.RideSharingState
import tw.com.v8.twtaxidriver.ui.state.TaxiDisplayState
import tw.com.v8.twtaxidriver.ui.state.WebViewState
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState
import tw.com.v8.twtaxidriver.ui.state.message.GoMessageWindows
import tw.com.v8.twtaxidriver.ui.state.message.MessageCheckState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingOrderState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingPageState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionCompleteState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.mission.ScheduleTaskState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState
import tw.com.v8.twtaxidriver.ui.state.payment.T2P_PaymentStateObj
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolHandle
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolNotice
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolNoticeState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState
import tw.com.v8.twtaxidriver.utils.AppVersionUtil
import tw.com.v8.twtaxidriver.utils.JobUtils
import tw.com.v8.twtaxidriver.utils.MIDProtocolHelper
import tw.com.v8.twtaxidriver.utils.PreferenceHelper
import tw.com.v8.twtaxidriver.utils.TextChecker
import tw.com.v8.twtaxidriver.utils.UnitChanger
import tw.com.v8.twtaxidriver.utils.WorkManagerUtil
import tw.com.v8.twtaxidriver.utils.getLatLngDistance


/**
 * Gets the Application rather than an Activity, and survives configuration changes.
 *
 * Property initializers run top to bottom before init, and many screen states get this instance
 * while it is still being built. A state that needs another state, or a field, must be declared
 * below it.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    application: Application,
    val preferenceHelper: PreferenceHelper,
    private val socketClient: SocketClient,
    private val midProtocolHelper: MIDProtocolHelper,
    val mainApiRepository: MainApiRepository,
    private val databaseRepository: DatabaseRepository,
    private val reservationRepository: ReservationRepository,
    val reservationPoolNoticeState: ReservationPoolNoticeState,
    val eventManager: CompositeAnalyticsService,
    private val userPropertiesTracker: UserPropertiesTracker
) : AndroidViewModel(application) {

    companion object {

        /**
         * 10000 ms, passed as delayTime to the mission-start notice queued by checkMeterOn.
         */
        private const val DEFAULT_METER_MSG_DELAY = 10000L
    }

    /**
     * Label of the last road meter-fare handoff. checkMeterFare sets it to "receive meter fare" or
     * "resume receive meter fare" just before it navigates to FareInput. Only this class can write
     * it.
     */
    var meterFareActionStr = ""
        private set

    // 公式查詢: 取得進入公式查詢時的aspx字串
    var aspxAuth = ""

    /**
     * Text prefilled on the road fare input. roadFareInputCheck fills it from
     * DriverState.roadMeterFareAction, or sets it to an empty string when there is no usable fare.
     */
    var roadFareInput by mutableStateOf("")

    /**
     * Route name requested by the view model. It is written by changeMandatoryNavigateName,
     * gotoPersonInfoPage and tapToPaySuccess.
     */
    var mandatoryNavigateName by mutableStateOf("")

    // 判斷當前地圖頁面 Copilot 目前狀態 紀錄頁面及關閉模式
    var routePageCode by mutableStateOf(NaviPageEnumType.Close.code)

    /**
     * Stays true until the first location broadcast while hotspots are enabled. That broadcast
     * sends one forced hotspot request and clears the flag, so later location updates only move
     * the camera.
     */
    var firstTimeDisplayHotspot = true

    /**
     * A weak reference, so this view model does not keep the helper alive. Every socketHelper?.
     * call does nothing before setSocketHelper runs or after the helper has been collected.
     */
    var socketHelperWeakReference: WeakReference<SocketHelper> = WeakReference(null)

    /**
     * Read once, during construction. Without a stored config a default EnableBtnConfig is used,
     * and the hotspot, assign point, high speed rail and reservation pool checks in this class all
     * read this same instance.
     */
    val enableBtnConfig:EnableBtnConfig = preferenceHelper.getConfig()?.enableBtnConfig ?: EnableBtnConfig()

    /**
     * Reservation Pool
     */
    var reservationPoolJobIdList: List<String> by mutableStateOf(listOf())

    /**
     * Written only through the setShowNotice lambda passed to reservationPoolHandle below.
     */
    var reservationPoolShowNotice by mutableStateOf(false)

    /**
     * The same instance is passed on to personalScreenState further down.
     */
    val webViewState = WebViewState(
        preferenceHelper,
        webViewSessionIdSupplier()
    )

    /**
     * The setToast lambda reads toastMsgFlow only when it is invoked. That is why the flow can be
     * declared further down, provided the lambda is not called while this object is still being
     * built.
     */
    val t2PPaymentStateObj = T2P_PaymentStateObj(
        preferenceHelper = preferenceHelper,
        tradeSuccess = tapToPaySuccessReference(),
        log = this@MainViewModel.log,
        setToast = { _msg ->
            toastMsgFlow.value = _msg
        },
        getSocketHelper = socketHelperSupplier(),
        getContext = { this.context }
    )

    /**
     * The two setter lambdas write the Compose states reservationPoolJobIdList and
     * reservationPoolShowNotice directly, so pool results reach those fields without going through
     * the view model's methods.
     */
    val reservationPoolHandle: ReservationPoolHandle = ReservationPoolHandle(
        repository = reservationRepository,
        enableBtnConfig = enableBtnConfig,
        preferenceHelper = preferenceHelper,
        getSessionID = SessionIdProvider(this@MainViewModel),
        setToast = ToastSetter(this@MainViewModel),
        getSocketHelper = SocketHelperGetter(this@MainViewModel),
        log = this@MainViewModel.log,
        setJobIdList = { jobIdList ->
            reservationPoolJobIdList = jobIdList
        },
        setShowNotice = { showNotice ->
            reservationPoolShowNotice = showNotice
        },
        context = this.context
    )

    /***
    Navigate Function
     */

    private val navigateNameFlow: StateFlow<String> = snapshotFlow { mandatoryNavigateName }
        .mapLatest { mandatoryNavigateName }
        .stateIn(viewModelScope, SharingStarted.Lazily, "")


    /**
     * The map-setting callback calls updateMapSettingScope, which reruns updateMapSetting on the
     * IO dispatcher. The version text is the setting_version resource string followed by the app
     * version name.
     */
    val personalScreenState = PersonalScreenState(
        PersonalSessionIdProvider(
            this@MainViewModel
        ),
        preferenceHelper,
        {
            updateMapSettingScope(
                this.context
            )
        },
        PersonalLandscapeCheck(
            this@MainViewModel
        ),
        this.context.getString(R.string.setting_version) + AppVersionUtil.getVersionName(context),
        playMessageSound = PersonalMessageSoundPlayer(
            this@MainViewModel
        ),
        playReservationSound = PersonalReservationSoundPlayer(
            this@MainViewModel
        ),
        personalList = MineEnableBtn.filterList(
            enableBtnList = enableBtnConfig.personalEnableList,
            preferenceHelper
        ),
        viewModel = this@MainViewModel,
        onUserPropertyChanged = { key, value ->
            userPropertiesTracker.update(key, value)
        },
        webViewState = webViewState
    )

    /*************
     * StateKeeper and Compose Screen State
     */

    // Map
    val mapDataState = MapDataState(
        CameraPositionState(),
        MapProperties(
            mapType = MapType.NORMAL,
            isMyLocationEnabled = true, //是否有"我的位置"的定位點
            mapStyleOptions = null
        ),
        MapUiSettings(
            zoomControlsEnabled = false, // 右下角的ZoomIn/ZoomOut Button
            compassEnabled = false, // 指南針
            myLocationButtonEnabled = false
        ), // 是否顯示熱點
        enableBtnConfig.isEnableHotspot(),
        tempZoomLevel = 13.5f,
        tempShowLocMe = false
    )

    // Member
    val memberInfoPageState = MemberInfoPageState(
        this@MainViewModel,
        mainApiRepository
    )

    val memberStarPageState = MemberStarPageState(
        this@MainViewModel,
        mainApiRepository,
    )

    // Payment
    enum class ReaderStatus {
        // Phases of the card reader dialog, held in readerStatus. DISMISS is the initial value.
        DISMISS, WAITING, READING, SIGNING
    }

    var connectDialogID by mutableLongStateOf(0L)

    var readerStatus: ReaderStatus by mutableStateOf(ReaderStatus.DISMISS)

    /**
     * Registered with MessageSocketHandler in init and unregistered in onCleared. onResumeAction
     * asks it for unread messages on every resume.
     */
    val messageCheckState = MessageCheckState(this@MainViewModel)

    var payingByMID by mutableStateOf(false)

    /**
     * Cleared in onCleared. checkMeterFare writes the meter fare fields of its paymentState, and
     * onResumeAction runs its P6302 check and its pay-failure dialog.
     */
    val fareState = FareState(
        this@MainViewModel,
        preferenceHelper,
        midProtocolHelper
    )

    val roadPaymentState = PaymentState(preferenceHelper)

    /**
     * Easy Card
     */
    var usbConnectStatus: UsbDeviceCheck.UsbConnectStatus by
        mutableStateOf(UsbDeviceCheck.UsbConnectStatus.NONE)
    val isUsbConnect: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Set to true by updateScreenLandscapeValue once the driver confirms a layout change in
     * changeScreenLandscapeCheck.
     */
    val isChangeHorizontalValue = MutableStateFlow(false)

    /**
     * Follows the switch status of the reader whose id equals BaseApplication.DeviceId.EASY_CARD.
     * The readerSwitch collector in init updates it.
     */
    var signOnRallaRio by mutableStateOf(false)

    /**
     * MsgCheck
     */

    private val msgListLiveData: LiveData<List<IveMsg>> =
        databaseRepository.getList(ApplicationStateManager.driver?.account ?: "")

    /**
     * Like every message query here, it takes the driver account read once, at construction. A
     * driver who logs in later does not change the account these queries use.
     */
    private val msgUnreadCountLiveData: LiveData<Int> =
        databaseRepository.countUnreadMsg(ApplicationStateManager.driver?.account ?: "", 0)

    // Mail count
    private val countMsgAllLiveData: LiveData<Int> =
        databaseRepository.countAllMsg(ApplicationStateManager.driver?.account ?: "")
    /**
     * Each per-type count uses as its filter the type's resource string, resolved once here in the
     * current locale, rather than the enum itself.
     */
    private val countMsgCentralLiveData: LiveData<Int> =
        databaseRepository.countMsgByType(
            ApplicationStateManager.driver?.account ?: "",
            context.getString(MsgTypeName.CENTRAL.nameRes)
        )
    private val countMsgReserveLiveData: LiveData<Int> =
        databaseRepository.countMsgByType(
            ApplicationStateManager.driver?.account ?: "",
            context.getString(MsgTypeName.RESERVE.nameRes)
        )
    private val countMsgPaymentLiveData: LiveData<Int> =
        databaseRepository.countMsgByType(
            ApplicationStateManager.driver?.account ?: "",
            context.getString(MsgTypeName.PAYMENT.nameRes)
        )
    private val countMsgLackLiveData: LiveData<Int> =
        databaseRepository.countMsgByType(
            ApplicationStateManager.driver?.account ?: "",
            context.getString(MsgTypeName.LACK.nameRes)
        )
    private val countMsgNormalLiveData: LiveData<Int> =
        databaseRepository.countMsgByType(
            ApplicationStateManager.driver?.account ?: "",
            context.getString(MsgTypeName.NORMAL.nameRes)
        )
    private val countMsgViolationLiveData: LiveData<Int> =
        databaseRepository.countMsgByType(
            ApplicationStateManager.driver?.account ?: "",
            context.getString(MsgTypeName.VIOLATION.nameRes)
        )

    private val countMsgForwardLiveData: LiveData<Int> =
        databaseRepository.countMsgByType(
            ApplicationStateManager.driver?.account ?: "",
            context.getString(MsgTypeName.FORWARD.nameRes)
        )
    private val countMsgAdLiveData: LiveData<Int> =
        databaseRepository.countMsgByType(
            ApplicationStateManager.driver?.account ?: "",
            context.getString(MsgTypeName.AD.nameRes)
        )


    /**
     * Compose copies of the LiveData queries above. The forever observers in init fill them, and a
     * null count is stored as 0.
     */
    var msgList by mutableStateOf<List<IveMsg>>(listOf())

    var msgUnreadCount by mutableIntStateOf(0)

    var countMsgAll by mutableIntStateOf(0)
    var countMsgCentral by mutableIntStateOf(0)
    var countMsgReserve by mutableIntStateOf(0)
    var countMsgPayment by mutableIntStateOf(0)
    var countMsgLack by mutableIntStateOf(0)
    var countMsgNormal by mutableIntStateOf(0)
    var countMsgViolation by mutableIntStateOf(0)
    var countMsgForward by mutableIntStateOf(0)
    var countMsgAd by mutableIntStateOf(0)

    val messageDetail = MessageDetail()

    // Chosen bookmark
    var bookmarkChosen: String by
        mutableStateOf(MsgTypeName.ALL.value)


    /**
     *  [指定地點]
     */

    val assignPointPageState: AssignPointPageState = AssignPointPageState(
        RankDetailChecker(this@MainViewModel),
        RankJoiner(this@MainViewModel),
        RankExiter(this@MainViewModel),
        EmptyCarSwitchAndJoinRank(this@MainViewModel),
        ScheduleAddChecker(this@MainViewModel)
    )

    /***
    BottomSheet
     */
    val sheetState: MainSheetState = MainSheetState(
        getRankQueue = CheckRankQueueRef(this),
        getReserveList = GetReserveListRef(this),
        getJobDetail = GetJobDetailRef(this),
        updateStateCallback = UpdateSheetStateRef(this),
        joinRank = JoinRankRef(this),
        exitRank = ExitRankRef(this),
        setAssignPoint = UpdateAssignPointAreaRef(this),
        switchState = SwitchStateRef(this),
        exitScheduleAndSwitchOffline = ExitScheduleAndSwitchOfflineRef(this),
        exitScheduleAndSwitchReverse = ExitScheduleAndSwitchReverseRef(this),
        emptyCarSwitchAndJoinRank = EmptyCarSwitchAndJoinRankRef(this),
        schedulersJobCheck = SchedulersJobCheckRef(this),
        checkCanAddSchedule = CheckCanAddScheduleRef(this),
        update3000State = Update3000StateRef(this),
        prepareRideSharing = PrepareRideSharingRef(this),
        closeRideSharing = CloseRideSharingRef(this)
    )

    /**
     * Its missionMoreSettingDialogState is passed to missionPageState below, so this property must
     * stay declared above missionPageState.
     */
    val mainBottomSheetDialogState: MainBottomSheetDialogState = MainBottomSheetDialogState(
        jobStatusReportThreeMinuteLate = MainBottomSheetJobLateReport(
            this@MainViewModel
        ),
        userNotFind = MainBottomSheetUserNotFindReport(
            this@MainViewModel
        ),
        checkNearbyRanks = MainBottomSheetNearbyRanksCheck(
            this@MainViewModel
        ),
        scope = viewModelScope,
        // Without a configured selection all four devices are selected
        deviceSelectionBitSet = UnitChanger.toBitSetForSize(
            preferenceHelper.getConfig()?.deviceSelection ?: 15,
            4
        )
    )


    /***
     * Mission Page State
     */

    val missionPageState: MissionPageState = MissionPageState(
        MissionPageSocketHelperGetter(this@MainViewModel),
        preferenceHelper = preferenceHelper,
        MissionPageRefuseMission(this@MainViewModel),
        MissionPageAcceptMission(this@MainViewModel),
        MissionPageDirectStartPoint(this@MainViewModel),
        MissionPageDirectEndPoint(this@MainViewModel),
        MissionPageDirectDynamicPoint(this@MainViewModel),
        MissionPageArrivedPoint(this@MainViewModel),
        MissionPageScheduleJobEnter(this@MainViewModel),
        MissionPageMissionStart(this@MainViewModel),
        MissionPageMileageCheck(this@MainViewModel),
        MissionPageStopReserveSound(this@MainViewModel),
        MissionPageSocketConnectCheck(this@MainViewModel),
        MissionPageOtherCarSearches(this@MainViewModel),
        MissionPageMonkeySwitch(this@MainViewModel),
        MissionPageJobDetailLoad(this@MainViewModel),
        MissionPageArrivedDistanceReport(this@MainViewModel),
        mainBottomSheetDialogState.missionMoreSettingDialogState,
        eventManager,
        getContext = { this.context }
    )

    val drunkDrivingPageState: DrunkDrivingPageState = DrunkDrivingPageState(
        DrunkDrivingSocketHelperGetter(this@MainViewModel),
        DrunkDrivingReUpdateVer8(this@MainViewModel)
    )

    /***
     * Map 上熱點畫面
     */

    val clickRequestHotspot = MutableStateFlow(false)

    /**
     * cameraMoveRequest and clickHotspotSwitch set these two flags to true.
     */
    val cameraMoveRequestHotspot = MutableStateFlow(false)

    /***
     * Light Mode - Guide
     */

    var isNight by mutableStateOf(false)


    /**
     * The shared toast channel. setToast, the queryTeamState and emergency callbacks,
     * logUploadAction and checkBusinessLogout all write to it. Because it is a StateFlow, writing
     * the same text twice in a row emits only once.
     */
    val toastMsgFlow = MutableStateFlow("")

    /***
     * Warning Case
     */

    val missionProcessScreenNameList = arrayListOf(
        "Main",
        "DrivingProcess"
    )

    // 接受工作可排隊畫面
    val missionAcceptScreenNameList = arrayListOf(
        "MissionAcceptMap",
        "MissionAcceptReserve",
        "MissionAcceptMonkey",

        // Horizontal
        "HorizontalMissionAcceptMap",
        "HorizontalMissionAcceptReserve",
    )

    /**
     * Routes on which back navigation is blocked: the five accept screens plus MonkeyPreDeparture
     * and ReservationPoolDes, seven names in all. isInDisableBackPage compares the current route
     * against this list.
     */
    val disableBackPageList = arrayListOf<String>().apply {
        addAll(
            missionAcceptScreenNameList
        )
        add("MonkeyPreDeparture")
        add("ReservationPoolDes")
    }

    /**
     * Every MainSections name plus the two completion routes.
     */
    val disableAnimateScreenNameList = arrayListOf<String>().apply {
        addAll(MainSections.values().map { it.name })
        add("MissionComplete")
        add("MissionManualPaidDetail")
    }

    /***
     * Mission Complete state
     */

    val queryTeamState: QueryTeamState =
        QueryTeamState(
            QueryTeamDataRequest(
                this@MainViewModel
            ),
            { message ->
                if (message != null) {
                    // A null message from the team query is ignored and does not clear the toast.
                    toastMsgFlow.value = message
                }
            }
        )

    val missionCompleteState: MissionCompleteState = MissionCompleteState(
        MissionCompleteAssessment(this@MainViewModel),
        MissionCompleteMissionComplete(this@MainViewModel),
        MissionCompleteUpdate3000(this@MainViewModel),
        MissionCompleteReUpdateVer8(this@MainViewModel),
        MissionCompleteNearbyRanksCheck(this@MainViewModel),
        MissionCompletePreDeparture(this@MainViewModel)
    )

    val cannedMessageEditState = CannedMessageEditState(
        dispatchWebApiRepository = mainApiRepository.dispatchWebApiRepository,
        setToast = CannedMessageToastSetter(this@MainViewModel),
        getSessionID = SessionIdGetter(
            this@MainViewModel
        )
    )

    /**
     * Gets toastMsgFlow itself, so its messages go to the same toast channel as the rest of the
     * view model.
     */
    val emergencySOSState: EmergencySOSState = EmergencySOSState(
        preferenceHelper = preferenceHelper,
        emergencySOSStateCallback = EmergencySosStatusSender(this@MainViewModel),
        toastMsgFlow = toastMsgFlow
    )

    /**
     * Turns the Compose snapshot value DriverState.needCheckP3031 into a StateFlow that starts on
     * its first collector with false. The init block observes it and resets the flag after
     * handling it, which makes the flow emit false again.
     */
    val needCheckP3031Flow: StateFlow<Boolean> =
        snapshotFlow { DriverState.needCheckP3031 }
            .mapLatest { needCheck ->
                needCheck
            }
            .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Starts as the inverse of the stored preference. showedMonkeyIndicator sets it to false and
     * stores the preference, so later view models also start with false.
     */
    var isNeedShowMonkeyIndicator = !preferenceHelper.isHasShowMonkeyIndicator()
        private set

    /**
     * Same snapshot-to-StateFlow bridge as needCheckP3031Flow, for DriverState.isSecurePage. It
     * starts as false and only begins collecting when something first collects it.
     */
    val isSecurePageFlow: StateFlow<Boolean> =
        snapshotFlow { DriverState.isSecurePage }
            .mapLatest { isSecure ->
                isSecure
            }
            .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Bluetooth
     */

    val bleConnectFlow: StateFlow<Boolean> =
        snapshotFlow { BLEState.isBluetoothConnect }
            .mapLatest { isConnect ->
                isConnect
            }
            .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Runs after every property above has been initialized. It registers the message check state,
     * starts the notice fetch with the current session id, copies stored preferences into shared
     * state, and then wires the observers and collectors.
     */
    init {
        MessageSocketHandler.setCheckState(messageCheckState)

        // The session id is read from socketClient at this moment. A null id is passed as an empty
        // string instead of waiting for the socket.
        mainApiRepository.fetchNoticeList(
            context = context,
            viewModelScope = viewModelScope,
            sessionId = sessionId ?: "",
            gotoPersonPage = MainViewModelGotoPersonInfoPage(this),
            setNoticeDataForTaxi = NoticeDataForTaxiSetter(this),
            setAspxAuthData = AspxAuthDataSetter(this),
            onLicenseNoticeReceived = LicenseValidityUpdater(this)
        )

        // Seeds the driver's emergency flag from preferences. checkToShowEmergencyDialog reads
        // this flag before every rank join.
        ApplicationStateManager.driver?.driverEmergency = preferenceHelper.getEmergency()

        // The stored hotspot switch is applied only when the config enables hotspots at all.
        // Otherwise mapDataState keeps the value it was built with.
        if (enableBtnConfig.isEnableHotspot()) {
            mapDataState.isEnableCarHotspot = preferenceHelper.isEnableCarHotspot()
        }

        changeTextSize(preferenceHelper.isFontSizeBig())

        // With no config, the suspension flag is false.
        DriverState.isSuspensionHSRIVE = preferenceHelper.getConfig()?.isSuspensionHSRIVE ?: false
        DriverState.isMapHeadUp = preferenceHelper.isMapHeadUp()


        // observeForever keeps these observers active for the whole life of the view model, with
        // no screen lifecycle involved. Each emission overwrites the matching Compose state.
        msgListLiveData.observeForever { list ->
            msgList = list
        }

        msgUnreadCountLiveData.observeForever { count ->
            msgUnreadCount = count ?: 0
        }

        countMsgAllLiveData.observeForever {
            countMsgAll = it ?: 0
        }

        countMsgCentralLiveData.observeForever {
            countMsgCentral = it ?: 0
        }

        countMsgReserveLiveData.observeForever {
            countMsgReserve = it ?: 0
        }

        countMsgPaymentLiveData.observeForever {
            countMsgPayment = it ?: 0
        }

        countMsgLackLiveData.observeForever {
            countMsgLack = it ?: 0
        }

        countMsgNormalLiveData.observeForever {
            countMsgNormal = it ?: 0
        }

        countMsgViolationLiveData.observeForever {
            countMsgViolation = it ?: 0
        }

        countMsgForwardLiveData.observeForever {
            countMsgForward = it ?: 0
        }

        countMsgAdLiveData.observeForever {
            countMsgAd = it ?: 0
        }

        // Each time the flag turns true, fresh Ver8 state is requested and the flag is reset, so
        // one trigger leads to one request.
        needCheckP3031Flow.asLiveData().observeForever {
            if (it) {
                log.debug("needCheckP3031")
                reUpdateVer8State()
                DriverState.needCheckP3031 = false
            }
        }

        sheetState.setUpdateStateCallback()

        MissionAcceptState.jetUrl = preferenceHelper.getConfig()?.fetUrl ?: ""

        // Collects reservation pool notices for as long as viewModelScope is active.
        viewModelScope.launch {
            reservationPoolNoticeState.reservationPoolNoticeFlow.collect(ReservationPoolNoticeCollector(this@MainViewModel))
        }

        viewModelScope.launch {
            // Each new value of DriverState.readerSwitch is logged and handled in its own child
            // coroutine.
            snapshotFlow { DriverState.readerSwitch }
                .mapLatest { readerSwitch ->
                    readerSwitch
                }
                .collect { readerSwitch ->
                    launch {
                        readerSwitch.run {
                            this@MainViewModel.log.debug(
                                "$id _readerSwitchStatus: $readerSwitchStatus"
                            )
                            // Only the RallaRio reader updates signOnRallaRio. Other reader ids
                            // are just logged.
                            if (id == BaseApplication.DeviceId.EASY_CARD.id) {
                                signOnRallaRio = readerSwitchStatus
                            }
                        }
                    }
                }
            bleConnectFlow.collect {
                this@MainViewModel.log.debug(
                    "it: $it"
                )
            }
        }
    }


    /**
     * Set by exitScheduleAndSwitchReverse and exitScheduleAndSwitchOffline before they exit the
     * rank. On a status 0 reply, the EXIT_RANK branch of receiveAction sends the pending status
     * report and clears the flag it used.
     */
    private var isReserveHaveSchedule = false
    private var isOfflineHaveSchedule = false

    /**
     * Set from outside. While it is null, every route check below returns false and the
     * ride-sharing navigation does nothing.
     */
    var navHostController: NavHostController? = null

    var mIcer: Icer? = null

    /**
     * Read from socketClient on every access, so it is null until the client has a session.
     */
    val sessionId: String?
        get() = socketClient.sessionID

    /**
     * Guard used by checkFirstStartVoiceService. Its failure callback sets it back to false so
     * that a later call tries again.
     */
    var isFirstStartVoiceService: Boolean = false

    var isCheckedRootedMsg: Boolean = false

    var isRoadFareInputPage: Boolean = false

    /**
     * Both orientation values are read from personalScreenState on each access and are not cached
     * here.
     */
    val isHorizontal: Boolean
        get() = personalScreenState.settingSubState.isHorizontal

    val isLandscapeMapRight: Boolean
        get() = personalScreenState.settingSubState.isLandscapeMapRight

    /**
     * Makes onResumeAction apply the reservation pool interval only on the first resume of this
     * view model.
     */
    var isCheckPoolApiIntervalSec = false

    /**
     * Last GPS level seen. It only decides when to log; updateGpsStatus forwards every level
     * regardless.
     */
    private var lastGpsLevel: GpsLevel? = null

    /**
     * 上次請求拉客點的位置
     * */
    private var lastRequestLatLng: LatLng? = null

    /** Routes incoming socket and broadcast actions to their handlers. */
    @Suppress("kotlin:S3776")
    fun receiveAction(
        context: Context,
        intent: Intent,
        log: Logger,
    ) {
        // Broadcasts without an action are ignored. The optional response extra is read once and
        // shared by all branches, and several branches pass a null response on as an empty string.
        val action = intent.action ?: return
        val response = intent.getStringExtra("response")
        // Branches with empty bodies accept their action and do nothing with it.
        when (action) {
            "ACTION_NETWORK_STATUS_UPDATE" -> {}

            "ACTION_DRIVR_STATUS_UPDATE" -> {
                // A driver status broadcast refreshes the device status, the shared driver state
                // and the emergency status, in that order.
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
                if (enableBtnConfig.isEnableHotspot() &&
                    firstTimeDisplayHotspot
                ) {
                    // Cleared before the request, so only the first location broadcast triggers
                    // the forced hotspot request.
                    firstTimeDisplayHotspot = false
                    requestCallCarHot()
                }
                onLocationUpdated()
            }

            "ACTION_SHOW_MESSAGE_BG_COLOR" -> {
                // The background-color message needs the Activity's content view, so it runs only
                // when the context is an Activity.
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
                // On Android 13 and later the typed getParcelableExtra overload is used. Older
                // versions cast the untyped result, which gives null when the extra is of any
                // other type.
                val info =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(
                            "info",
                            BLEMeterInfo::class.java,
                        )
                    } else {
                        intent.getParcelableExtra<Parcelable>("info") as? BLEMeterInfo
                    }
                personalScreenState.settingState.saveMeterInfo(data = info)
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
                    // Hotspot parsing runs on the IO dispatcher. A null response skips it, and the
                    // map keeps its current hotspots.
                    viewModelScope.launch(Dispatchers.IO) {
                        handleCallCarHotspot(response)
                    }
                }
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_EXIT_RANK" -> {
                log.debug("P3105,ACTION_SOCKET_EXIT_RANK")
                try {
                    // A response that is not a JSON array with a string at 0 and an int at 1
                    // throws here. The catch below records it, and nothing after it runs.
                    JSONArray(response).getString(0)
                    val status = JSONArray(response).getInt(1)
                    // A nonzero status refreshes the nearby ranks only when it is a valid index
                    // into rank_exit_code. For example, with three entries, status 2 refreshes and
                    // status 5 does not.
                    if (status != 0) {
                        val exits =
                            context.resources.getStringArray(R.array.rank_exit_code)
                        if (status < exits.size) {
                            socketHelper?.requestNearbyRanks(false, "踢班後更新")
                        }
                    }
                    // The sheet is updated for every status that parses, before the schedule
                    // follow-up.
                    sheetState.updateState(context)
                    if (status == 0) {
                        // When both flags are set, the offline flag wins: status 2 is reported and
                        // only that flag is cleared. The reserve flag then waits for the next
                        // successful exit.
                        if (isOfflineHaveSchedule) {
                            socketHelper?.statusReport(2)
                            isOfflineHaveSchedule = false
                        } else if (isReserveHaveSchedule) {
                            socketHelper?.statusReport(1)
                            isReserveHaveSchedule = false
                        }
                    }

                    // sendExitStation is set by exitRankAskHandle. Clearing it here limits the
                    // rank detail refresh to one per exit request.
                    if (AddStationState.sendExitStation) {
                        AddStationState.sendExitStation = false
                        checkUpdateRankDetail()
                    }
                    updateMIDandMposConnectStatus()
                } catch (e: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_NEAR_RANKS" -> {
                log.debug("P310B ACTION_SOCKET_GET_NEAR_RANKS get")
                updateMIDandMposConnectStatus()
                // Passing true lets the sheet be marked as updated even when the station list is
                // empty.
                updateNearRanks(true)
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_RESERVATION_LIST" ->
                viewModelScope.launch(Dispatchers.IO) {
                    // The reservation list is parsed on the IO dispatcher, with a null response
                    // passed as an empty string.
                    this@MainViewModel.receiveAction10(
                        response.orEmpty(),
                        context,
                    )
                }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RECEIVE_MSG" ->
                SocketActivityExtensionHandle.handleReceiveMsg(response)
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JUMP_CAR_FORM_RESPONSE" -> checkP4031Action(context)
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOIN_RANK_SUCCESS_OR_QUERY_RESPONSE" -> {
                log.debug("ACTION_SOCKET_JOIN_RANK_SUCCESS_OR_QUERY_RESPONSE")
                // Clears the flag that joinRank sets, so a rank detail refresh happens only for a
                // join started from this view model.
                if (AddStationState.sendAddStation) {
                    AddStationState.sendAddStation = false
                    checkUpdateRankDetail()
                }
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOIN_RANK_FAIL" -> {
                try {
                    // Builds the failure text first and shows it as a long toast only when it is
                    // not empty. The code check below runs either way.
                    val msg =
                        JobUtils.getFailReasonStringFromData(response, context, false)
                    if (!TextUtils.isEmpty(msg)) {
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                        log.debug("rank_join_fail msg: $msg")
                    }
                    // optInt returns -1 when element 0 is missing or not a number. Codes -1 and 3
                    // leave sendAddStation set; any other code clears it and refreshes the rank
                    // detail.
                    val code =
                        JSONArray(response).optInt(0, -1)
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
                    // Rank detail parsing runs off the main thread, with the view model passed so
                    // the parser can write back into it.
                    parseAssignSortList(
                        response.orEmpty(),
                        this@MainViewModel,
                    )
                }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_TAXI8_STATE" -> {
                log.debug("P3031 ACTION_SOCKET_TAXI8_STATE")
                // Marks the P3031 request that reUpdateVer8State started as done, then updates the
                // sheet, all on the IO dispatcher.
                viewModelScope.launch(Dispatchers.IO) {
                    sheetState.setP3031State(ApiState.Done)
                    sheetState.updateState(context)
                    with(DriverState) {
                        // 聊天室 進聊天室
                        cloudMessageInfoInLogin?.let { cloudMessageInfo ->
                            if (cloudMessageInfo.action == CloudMessageAction.EnterChatRoom) {
                                // A pending chat-room notification is dropped when the current
                                // Ver8 state executes a different job. With no Ver8 state it is
                                // kept, and the RESEND_JOB branch can consume it later.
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
                    handleJobAssign(
                        log,
                        response.orEmpty(),
                        this@MainViewModel,
                    )
                }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_CHECK_RESULT" -> {
                // The dialog is dismissed before the return code is handled on the IO dispatcher.
                mainBottomSheetDialogState.dismissDialog()
                viewModelScope.launch(Dispatchers.IO) {
                    handleReturnCode(
                        response.orEmpty(),
                        context,
                        this@MainViewModel,
                    )
                }
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_CANCEL" ->
                mainBottomSheetDialogState.dismissDialog {
                    // Passed as the dismissDialog callback. It receives the current helper plus
                    // four actions bound to this view model for navigation, Ver8 refresh, the
                    // cancel fee dialog and schedule cancellation.
                    SocketActivityExtensionHandle.socketJobCancel(
                        viewModelScope,
                        context,
                        response,
                        socketHelper,
                        MissionCanceledNavigate(this@MainViewModel),
                        ReUpdateVer8StateAction(this@MainViewModel),
                        ShowCancelFeeDialogAction(this@MainViewModel),
                        ScheduleProcessCancelAction(this@MainViewModel, context),
                    )
                }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_MODIFY" -> {
                SocketActivityExtensionHandle.socketJobModify(context, response, socketHelper)
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_ASSIGN_FAIL" -> {}

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_EXECUTING_CONFIRM" ->
                if (response != null && response.contains("BeCancelled")) {
                    // A response containing BeCancelled shows a notice, clears the current job and
                    // returns to Main. Any other response only plays the change notification.
                    PublicMsgManager.addBasicMsg(
                        PublicMsg.createMsg(
                            context.getString(R.string.notification),
                            context.getString(R.string.passenger_canceled_mission),
                            firstOption = PublicMsgOption(context.getString(R.string.confirm)),
                        ),
                    )
                    ApplicationStateManager.onJobChange(
                        getContext(),
                        newJob = null,
                        action = "passenger canceled mission",
                    )
                    changeMandatoryNavigateName(
                        "Main",
                        "passenger canceled mission",
                    )
                } else {
                    playMissionChangeNotification(getContext(), "任務狀態更新:確認乘客優先付款方式")
                }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RESEND_JOB" -> {
                // An exception anywhere in this branch is recorded to Crashlytics instead of
                // propagating, so a bad parcel cannot break the other branches.
                runCatching {
                    log.debug("receive resend job")
                    val resendJob =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra("mission", Job::class.java)
                        } else {
                            intent.getParcelableExtra<Parcelable>("mission") as? Job
                        }

                    // The previous job's quotation state is captured before onJobChange can
                    // replace the job. The master id is kept only when that job was a working
                    // quotation, and the comparison at the end of the branch needs it.
                    val preJob = ApplicationStateManager.job
                    var preJobIsQuotation = false
                    var preJobQuotationMasterId: String? = null
                    if (preJob != null) {
                        preJobIsQuotation = preJob.isQuotation
                        if (preJob.isWorking && preJobIsQuotation) {
                            preJobQuotationMasterId = preJob.jobExInfo?.quotation?.masterId
                        }
                    }
                    val isWorking = resendJob?.isWorking == true
                    var isJobChanged = false
                    var isJobFinished = false
                    var isCurrentJobUpdated = false
                    // A working resent job replaces the current one. onJobChange returns whether
                    // the job changed, and that result later decides the change notification.
                    if (isWorking) {
                        val prevJob = ApplicationStateManager.job

                        if (prevJob?.id != null) {
                            // With the same job id, a different jobTip queues the tip notice
                            // before the job is replaced.
                            val isSameJob = ApplicationStateManager.job?.id == resendJob?.id
                            if (isSameJob) {
                                // 改變 乘客負擔
                                val isJobTipChanged = ApplicationStateManager.job?.jobTip ?: 0 != resendJob?.jobTip ?: 0
                                if (isJobTipChanged) {
                                    PublicMsgManager.addBasicMsg(
                                        PublicMsg.createMsg(
                                            context.getString(R.string.mission_tip_title),
                                            context.getString(R.string.mission_tip_desc),
                                            firstOption = PublicMsgOption(context.getString(R.string.confirm_msg)),
                                        ),
                                    )
                                }
                            }
                        }

                        // The result feeds isJobChanged, which the MISSION_PROCESS notification
                        // check below reads.
                        isJobChanged =
                            ApplicationStateManager.onJobChange(
                                context = getContext(),
                                newJob = resendJob,
                                action = action,
                            )

                        // A pending drunk-driving check is reset, and the driver is sent back to
                        // Main, whenever a working job arrives.
                        if (DrunkDrivingOrderState.isNeedCheckP3031) {
                            DrunkDrivingOrderState.init()
                            changeMandatoryNavigateName(
                                "Main",
                                "exit drunk drink page",
                            )
                        }
                    } else {
                        // For a non-working resend, a cancelled or completed job is first passed
                        // to the Ver8 state's cancel check, and the driver state is updated at the
                        // end.
                        var needUpdateState = false
                        if (resendJob != null &&
                            (resendJob.status == JobStatus.MISSION_CANCEL || resendJob.status == JobStatus.MISSION_COMPLETE)
                        ) {
                            ApplicationStateManager.taxiVer8State?.checkJobCancel(resendJob.id)
                            needUpdateState = true
                        }
                        val currentJob = ApplicationStateManager.job
                        // Only a resend of the current job changes it. Cancel and complete clear
                        // the job; any other status is overwritten with the local one, so the
                        // resend updates the job's data but never its progress.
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
                            // Records that the current job was updated. The quotation check below
                            // accepts this in place of isWorking.
                            isCurrentJobUpdated = true
                        }
                        if (needUpdateState) {
                            DriverState.updateState(context)
                        }
                    }

                    // Monkey state is refreshed from whichever job is current after the steps
                    // above. That job may differ from resendJob, and nothing is refreshed when no
                    // job is left.
                    val job = ApplicationStateManager.job
                    job?.apply {
                        this@MainViewModel.log.info("update monkey 5008")
                        updateMonkeyState(this)
                        val monkeyStatus = jobExInfo?.monkeyCtrlData?.monkeyStatus
                        updateMonkeyStatus(
                            monkeyStatus,
                            preferenceHelper.getConfig()?.offEtaUpdateInterval,
                            socketHelper,
                        )
                    }

                    var isPlayNoti = false
                    // Only a resend in MISSION_PROCESS that changed the job plays the notification
                    // here. isPlayNoti stops the quotation branch below from playing it a second
                    // time.
                    if (resendJob?.status == JobStatus.MISSION_PROCESS &&
                        isJobChanged
                    ) {
                        playMissionChangeNotification(getContext())
                        isPlayNoti = true
                    }

                    // 聊天室 進聊天室
                    DriverState.cloudMessageInfoInLogin?.let { cloudMessageInfo ->
                        if (cloudMessageInfo.action == CloudMessageAction.EnterChatRoom) {
                            // A pending chat-room notification is consumed whether or not it
                            // matched. The chat opens only for the current working job with the
                            // same id.
                            ApplicationStateManager.job?.let { currentJob ->
                                if (currentJob.id == cloudMessageInfo.jobId && currentJob.isWorking) {
                                    checkAndEnterChat(cloudMessageInfo.jobId.orEmpty())
                                }
                            }
                            DriverState.cloudMessageInfoInLogin = null
                        }
                    }

                    // Worked case: the previous job was a working quotation with master id A, and
                    // the unfinished resend is a quotation with master id B. The end-point route
                    // is then requested again with type P5008, the route is rechecked, and a
                    // change notice is queued.
                    if (preJobIsQuotation &&
                        !isJobFinished &&
                        (isWorking || isCurrentJobUpdated) &&
                        !TextUtils.isEmpty(preJobQuotationMasterId) &&
                        resendJob != null &&
                        resendJob.isQuotation
                    ) {
                        val quotationMasterId = resendJob.jobExInfo?.quotation?.masterId
                        if (quotationMasterId != preJobQuotationMasterId) {
                            // 詢價單變更
                            baseRequestDirectEndPoint(context, "P5008")
                            missionPageState.checkProcessLatLng(resendJob)
                            PublicMsgManager.addBasicMsg(
                                PublicMsg.createMsg(
                                    context.getString(R.string.mission_change_title),
                                    context.getString(R.string.mission_change_desc),
                                    firstOption = PublicMsgOption(context.getString(R.string.confirm)),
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
                        // Cleared only after the interrupt report. The other path hands the
                        // message to socketShowMessage and leaves the field as it is.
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
                // Cancels the timer started by reportUserNotFound and dismisses its dialog before
                // the fee type is read.
                ApplicationStateManager.job?.cancelUserNotFoundTimeout()
                mainBottomSheetDialogState.dismissDialog()
                val array = JSONArray(response)
                val feeType = array.optInt(1, 0)
                // Fee types 3 and 5 both count as having a fee, but the analytics property is true
                // only for 5. For example, type 3 gives hasFee true and CANCELLATION_FEE_AVAILABLE
                // false.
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
                // Applies the direction result already stored in GoogleDirectionState; the
                // broadcast itself carries nothing that is read here.
                updateDirectionResult(context)
            }

            "ACTION_POOL_CHECK_RELOAD" -> poolCheckReload()
        }
    }

    // Actions
    fun tapToPaySuccess(job: Job?, driverIncome: Int) {
        // Without a job the driver is sent back to Main. With one, fareState runs its tap-to-pay
        // success flow with the driver income.
        if (job != null) {
            fareState.tapToPaySuccessProgress(job, driverIncome)
        } else {
            mandatoryNavigateName = "Main"
        }
    }

    fun showedMonkeyIndicator() {
        isNeedShowMonkeyIndicator = false
        preferenceHelper.setHasShowMonkeyIndicator()
    }

    /**
     * Nothing is saved until the driver picks the immediate-switch option. That option stores both
     * values and raises isChangeHorizontalValue; the cancel option does nothing.
     */
    fun changeScreenLandscapeCheck(isLandscape: Boolean, isMapRight: Boolean) {
        log.debug("changeLandscapeCheck: $isLandscape")
        PublicMsgManager.addBasicMsg(
            msg = PublicMsg.createMsg(
                title = getContext().getString(R.string.switch_layout),
                msg = getContext().getString(R.string.switch_layout_check),
                firstOption = PublicMsgOption(
                    optionText = getContext().getString(R.string.immediately_switch),
                    optionAction = {
                        preferenceHelper.saveScreenLandscapeAndMapIsRight(isLandscape, isMapRight)
                        log.debug("set isLandscape: $isLandscape, isRight: $isMapRight")
                        updateScreenLandscapeValue()
                    }
                ),
                secondOption = PublicMsgOption(
                    optionText = getContext().getString(R.string.cancel)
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

    /**
     * Prefills the input only for a road fare without a job id, and a null or empty jobID both
     * count as having none. In every other case the input is cleared to empty.
     */
    fun roadFareInputCheck() {
        var fare = ""
        DriverState.roadMeterFareAction?.let { action ->
            if (TextUtils.isEmpty(action.jobID)) {
                fare = action.meterInfo.fare.toString()
            }
        }
        roadFareInput = fare
    }

    //檢查是否能點指派
    fun isCanCheckRank(): Boolean {
        // Downtime blocks the rank check before the config is consulted. Otherwise either assign
        // point or high speed rail being enabled is enough.
        if (DriverState.isDowntime) {
            return false
        }
        enableBtnConfig.apply {
            return isEnableAssignPoint() || isEnableHighSpeedRail()
        }
    }

    /**
     * Logs the reason with each navigation request so the route changes can be traced.
     */
    fun changeMandatoryNavigateName(name: String, action: String) {
        log.debug("changeMandatoryNavigateName: $name action: $action")
        mandatoryNavigateName = name
    }

    /**
     * The flag is set before the service starts, so repeated calls do nothing. The failure
     * callback clears it so a later call can try again.
     */
    fun checkFirstStartVoiceService(context: Context) {
        if (!isFirstStartVoiceService) {
            isFirstStartVoiceService = true
            initVoiceService(
                context, preferenceHelper = preferenceHelper,
                failCallback = {
                    isFirstStartVoiceService = false
                }
            )
        }
    }

    /**
     * Speaks the job remark only when remark voice is on and the current job has non-empty info.
     * DriverState.playTTSJobId is set before the coroutine starts.
     */
    fun checkMonkeyMissionPlayTTS(){
        if (personalScreenState.settingState.remarkVoice) {
            ApplicationStateManager.job?.let { job ->
                val infoContent = job.info
                if (TextChecker.checkStrNotEmpty(infoContent)) {
                    DriverState.playTTSJobId = job.id
                    viewModelScope.launch {
                        playMonkeyMissionTts(
                            viewModel = this@MainViewModel,
                            currentJob = job,
                            jobRemark = infoContent.orEmpty()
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

    /**
     * The result is returned at once, while the network toast is posted on the main dispatcher.
     */
    fun checkSocketConnect(context: Context): Boolean {
        val isConnect = isSocketConnect()
        if (!isConnect) {
            viewModelScope.launch(Dispatchers.Main) {
                networkErrorToast(context)
            }
        }
        return isConnect
    }

    fun requestOtherCarSearches(job: Job) {
        socketHelper?.requestOtherDriver(job.id)
    }

    fun monkeySwitch(monkeyStatus: Int) {
        socketHelper?.monkeyStatusReport(monkeyStatus)
    }

    /**
     * Counts as connected only with a live socket helper, a ready car and a connected socket
     * client.
     */
    fun isSocketConnect(): Boolean {
        return socketHelper != null && DriverState.isCarReady && socketClient.isConnected
    }

    /**
     * The status is changed on the object first, so the in-memory list shows it right away, and is
     * then written to the database.
     */
    fun readMsg(msg: IveMsg) {
        msg.status = 1
        viewModelScope.launch(Dispatchers.IO) {
            databaseRepository.updateMsg(msg)
                .subscribeOn(Schedulers.io())
                .subscribe()
        }
    }

    /**
     * Same as readMsg for a whole list, written in a single repository call.
     */
    fun readMsgList(msgList: List<IveMsg>) {
        msgList.forEach {
            it.status = 1
        }
        viewModelScope.launch(Dispatchers.IO) {
            databaseRepository.updateMsgList(msgList)
                .subscribeOn(Schedulers.io())
                .subscribe()
        }
    }

    fun deleteMsg(msg: IveMsg) {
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

    /**
     * Each business choice stops the business status timer, reports the confirmed status and then
     * sends the status report. Appointment-only pairs OnlyPreOrder with status 1; in-operation
     * pairs Working with status 0.
     */
    fun checkBusinessSelectAppointmentOnly() {
        DriverState.stopBusinessStatusTime()
        socketHelper?.reportConfirmDriverStatus(ConfirmDriverStatus.OnlyPreOrder)
        socketHelper?.statusReport(1)
    }

    fun checkBusinessSelectInOperation() {
        DriverState.stopBusinessStatusTime()
        socketHelper?.reportConfirmDriverStatus(ConfirmDriverStatus.Working)
        socketHelper?.statusReport(0)
    }

    /**
     * Reports the timeout, shows the logout tip, and then logs out through personalScreenState.
     */
    fun checkBusinessLogout(context: Context) {
        log.debug("P5203 logout")
        socketHelper?.reportConfirmDriverStatusTimeout()
        toastMsgFlow.value = context.getString(R.string.logout_tips)
        personalScreenState.setLogout()
    }

    fun getNeedTaskQueryOpen() = preferenceHelper.needTaskQueryWindowOpen

    /**
     * Replaces the weak reference. The helper must be kept alive by whoever owns it, or the socket
     * calls here quietly stop.
     */
    fun setSocketHelper(helper: SocketHelper){
        socketHelperWeakReference = WeakReference(helper)
    }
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
        // Marks the P3103 state as called after the queue request is sent.
        socketHelper?.checkRankQueue()
        sheetState.setP3103State(ApiState.Call)
    }

    fun getReserveList() {
        socketHelper?.reserveListRequest()
    }

    fun refuseMission(jobId: String) {
        socketHelper?.jobReject(jobId, "0")
        RoadAPIService.refuseMission(getContext(), jobId)
    }

    /**
     * lastAcceptJobId is set before the accept is sent. The accept sound and the road API call
     * follow the socket request.
     */
    fun acceptMission(jobId: String, eta: Int) {
        // 設置最後接單的 jobId
        MissionAcceptState.lastAcceptJobId = jobId
        socketHelper?.jobAccept(jobId, eta)
        playMissionAcceptedNotification(getContext())
        RoadAPIService.acceptMission(getContext(), jobId)
    }

    fun getJobDetail(jobId: String) {
        socketHelper?.requestJobDetail(jobId)
    }

    fun sendArrivedDistanceReport(distance: Int) {
        socketHelper?.arrivedDistanceReport(distance)
    }

    /**
     * A null message leaves the current toast unchanged.
     */
    internal fun setToast(message : String?){
        message?.let{ toastMsgFlow.value = message }
    }

    /**
     * Does nothing without a current job. It cancels any earlier timer, shows the loading dialog,
     * sends the request and waits 8 seconds. If the loading dialog is still the one shown, it is
     * replaced by a dialog that offers to retry the cancel.
     */
    fun reportUserNotFound() {
        val job = ApplicationStateManager.job ?: return
        job.cancelUserNotFoundTimeout()
        mainBottomSheetDialogState.showOnlyLoadingDialog()
        socketHelper?.requestUserNotFind(job.id)
        // The job stores this coroutine so that ACTION_SOCKET_GET_FEE_TYPE can cancel it.
        // Cancelling it lands in the catch below and is only logged.
        job.userNotFoundTimeoutJob = viewModelScope.launch(Dispatchers.Main) {
            try {
                delay(8_000L)
                if (mainBottomSheetDialogState.isOnlyLoadingDialog) {
                    mainBottomSheetDialogState.dismissDialog()
                    PublicMsgManager.addBasicMsg(
                            PublicMsg.createMsg(
                                    context.getString(R.string.cancel_mission_title),
                                    context.getString(R.string.cancel_mission_timeout_msg),
                                    firstOption = PublicMsgOption(
                                            context.getString(R.string.confirm_cancel),
                                            ReportUserNotFoundAction(this@MainViewModel, job)
                                    ),
                                    secondOption = PublicMsgOption(context.getString(R.string.custom_manual_paid_btn_return))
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

    fun requestDirectDynamicPoint() {
        log.debug("requestDynamic")
        // Same start-point route request as requestDirectStartPoint, but with type 4000, an extra
        // argument of 1, and the view model's own context.
        JobUtils.requestDirectionWithJobStart(context, socketHelper, ApplicationStateManager.job, ApplicationStateManager.userLocation, log, "4000", 1)
    }

    internal fun requestDirectEndPoint(context: Context) {

        // Clears the drawn route before asking for a new end-point route with type 4008.
        missionPageState.processMapDataState.clearPolyLineList()

        baseRequestDirectEndPoint(context, "4008")
    }

    /**
     * Shared end-point request. RESEND_JOB calls it with type P5008 without clearing the polylines
     * first.
     */
    private fun baseRequestDirectEndPoint(context: Context, type: String) {

        JobUtils.requestDirectionWithJobEnd(context, socketHelper, ApplicationStateManager.job, ApplicationStateManager.userLocation, log, type)


    }

    fun update3000State() {
        socketHelper?.statusReport()
    }

    /**
     * Moves the scheduled job to MISSION_PREPARE, makes it the current job, marks the driver busy
     * and then sends a status report.
     */
    internal fun scheduleJobEnterProcess(job: Job) {
        job.status = JobStatus.MISSION_PREPARE
        ApplicationStateManager.onJobChange(context, job, "開始預約任務", true)
        DriverState.isBusy = true
        update3000State()
    }

    // 網路錯誤 Toast
    fun networkErrorToast(context: Context){
        Toast.makeText(context, context.getString(R.string.msg_error_connect_fail), Toast.LENGTH_SHORT).show()
    }

    //開始任務處理
    internal fun missionStartProcess(context: Context, job: Job): Boolean {
        // When the socket is not connected, shows the network toast, returns false and leaves the
        // job unchanged. Otherwise it reports the start, moves the job to MISSION_PROCESS, records
        // the start time, starts the timers, requests the end-point route and returns true.
        return if (isSocketConnect()) {
            socketHelper?.jobStartOrFinish(job.id, "E",0,0,0)
            job.status = JobStatus.MISSION_PROCESS
            job.stopEtaIn15SecDisposable()
            job.jobExInfo?.jobStartTime = Calendar.getInstance().timeInMillis//紀錄開始時間
            job.updateMonkeyState(job)

            val config = preferenceHelper.getConfig()
            // The timer gets offEtaUpdateInterval from the config, or null when no config is
            // stored.
            job.startPA001Timer(config?.offEtaUpdateInterval, socketHelper)
            DriverState.isBusy = false
            // Designated-driver jobs also request the sub-driver form, and that reply comes back
            // as a P4021 action.
            if(job.isDesignatedDriverMission){
                checkMileageInWine(job)
            }

            //開啟 CHAT 定時檢查
            if (job.jobExInfo?.isCanUseChat == true) {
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

    internal fun checkMileageInWine(job: Job){
        socketHelper?.getSubDriverForm(job.id, false)
    }

    /**
     * Records the arrival time and reports status 1, with Y for force-push jobs and an empty
     * string otherwise. A force push also shows a loading dialog, which is dismissed after 5
     * seconds whatever the reply.
     */
    internal fun arrivedPoint(job: Job) {
        job.carArrive = Calendar.getInstance().timeInMillis
        val forcePush = if (job.isForcePush) "Y" else ""
        socketHelper?.jobStatusReport(job.id, 1, forcePush)

        if(job.isForcePush){
            mainBottomSheetDialogState.showOnlyLoadingDialog()
            viewModelScope.launch {
                delay(5000L)
                mainBottomSheetDialogState.dismissDialog()
            }
        }
    }

    /**
     * Stops the sheet and assign point timers, clears the fare state and unregisters the check
     * state set in init.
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

    /**
     * The status report is sent from the IO dispatcher.
     */
    fun switchState(index: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            socketHelper?.statusReport(index)
        }
    }

    /**
     * The flag is set first so that the EXIT_RANK reply can send status 1. With no current station
     * nothing is sent and the flag stays set until a later successful exit.
     */
    fun exitScheduleAndSwitchReverse()
    {
        isReserveHaveSchedule = true
        ApplicationStateManager.station?.let {
            socketHelper?.exitRank(it.rankId, 0)
        }
    }

    //空車式切換
    fun emptyCarSwitchAndJoinRank(station: StationState) {
        // Stores the station and sets the empty-car switch flag in AddStationState before
        // reporting status 0, so both are in place when the reply arrives.
        AddStationState.switchStation = station
        AddStationState.isEmptyCarSwitchJoinRank = true

        socketHelper?.statusReport(0)
    }

    /**
     * Offline counterpart of exitScheduleAndSwitchReverse: its flag makes a successful exit report
     * status 2.
     */
    fun exitScheduleAndSwitchOffline()
    {
        isOfflineHaveSchedule = true
        ApplicationStateManager.station?.let {
            socketHelper?.exitRank(it.rankId, 0)
        }
    }

    /**
     * A null job id is checked as an empty string. The driver goes to ScheduleProcess only when
     * ScheduleTaskState accepts the id.
     */
    fun schedulersJobCheck(jobId: String?) {
        if(ScheduleTaskState.checkSchedulersTask(jobId ?: ""))
        {
            changeMandatoryNavigateName("ScheduleProcess", "schedulersJobCheck")
        }
    }

    // 手動更新
    fun joinRank(station: StationState) {
        // A driver in emergency gets the error dialog and no join.
        if(checkToShowEmergencyDialog())return
        // onOk plays the search sound, sends the join and sets sendAddStation. The join success
        // and join failure branches of receiveAction consume that flag.
        val onOk = {
            addMissionSearchSound(context)
            socketHelper?.joinSingleRank(station.rankId)

            AddStationState.sendAddStation = true
        }
        // In ride-sharing display, the join waits for the driver's confirmation. The confirm
        // option turns ride sharing off, joins, and then forces a nearby-rank refresh.
        if (DriverState.displayState == TaxiDisplayState.Ridesharing) {
            //若顯示模式為順風車，則詢問關閉接單順風車
            PublicMsgManager.addBasicMsg(
                PublicMsg.createMsg(
                    context.getString(R.string.ride_sharing_msg_title_close),
                    context.getString(R.string.ride_sharing_msg_close_schedule),
                    firstOption = PublicMsgOption(
                        context.getString(R.string.not_now)
                    ),
                    secondOption = PublicMsgOption(
                        context.getString(R.string.ride_sharing_msg_join_rank),
                        {
                            closeRideSharing()
                            onOk()
                            socketHelper?.requestNearbyRanks(
                                timeout = true,
                                desc = "退出順風車模式，手動更新"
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

    /**
     * Returns true and queues the dialog only when the driver's emergency flag is exactly true. A
     * missing driver or a null flag counts as false.
     */
    private fun checkToShowEmergencyDialog(): Boolean {
        val driver = ApplicationStateManager.driver
        if (driver != null && true == driver.driverEmergency) {
            val title = context.getString(R.string.join_rank_error_title)
            val content = context.getString(R.string.join_rank_error_sos_content)
            val confirmTitle = context.getString(R.string.confirm)
            val confirmAction = PublicMsgOption(confirmTitle)

            val msg = PublicMsg.createMsg(
                title = title,
                msg = content,
                firstOption = confirmAction
            )
            PublicMsgManager.addBasicMsg(msg)
            return true
        }
        return false
    }

    /**
     * Only the confirm option exits the rank; it plays the leave sound before the exit request.
     */
    fun exitRank(station: StationState) {
        val title = context.getString(R.string.exit_rank_title)
        val content = context.getString(R.string.exit_rank_msg)
        val confirmTitle = context.getString(R.string.immediately_exit_rank)

        val confirmAction = PublicMsgOption(optionText = confirmTitle, optionAction = {
            leaveMissionSound(context)
            exitRankAskHandle(station)
        })
        val cancelTitle = context.getString(R.string.not_now)
        val cancelAction = PublicMsgOption(optionText = cancelTitle)

        val msg = PublicMsg.createMsg(
            title = title,
            msg = content,
            firstOption = confirmAction,
            secondOption = cancelAction
        )
        PublicMsgManager.addBasicMsg(msg)
    }

    internal fun rankDetailCheck(rankId: String) {
        socketHelper?.checkRankDetail(rankId)
    }

    /**
     * sendExitStation lets the EXIT_RANK reply refresh the rank detail once.
     */
    private fun exitRankAskHandle(station: StationState) {
        AddStationState.sendExitStation = true
        socketHelper?.exitRank(station.rankId, 0)
    }

    /**
     * Reads night mode and traffic from preferences and applies the matching raw map style to the
     * main, assign point and mission maps. mapProperties is replaced with a copy, not changed in
     * place.
     */
    private fun updateMapSetting(context: Context) {
        isNight = preferenceHelper.isNightMode

        val styleId = if (isNight) {
            R.raw.map_night_mode
        } else {
            R.raw.map_day_mode
        }

        val trafficEnable = preferenceHelper.getTrafficEnable()
        mapDataState.mapProperties = mapDataState.mapProperties.copy(
            isTrafficEnabled = trafficEnable,
            mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, styleId)
        )
        assignPointPageState.updateMapStyle(context, styleId, trafficEnable)
        missionPageState.updateMapStyle(context, styleId, trafficEnable)
    }

    /**
     * Runs on every resume. Pending work that DriverState stored while the screen was away is
     * consumed here: meter fare, P4021, P4031, the cloud message, P6302, pay failure, pool success
     * and pool reload. The heavier refreshes run on the IO dispatcher.
     */
    fun onResumeAction(context: Context) {
        updateMIDandMposConnectStatus()
        checkClearPolyLine()
        // Only a pending meter fare triggers the check, and the call is marked as a resume.
        if (DriverState.meterFareAction != null) {
            checkMeterFare(isResumeAction = true)
        }
        checkP4021Action(context)
        checkP4031Action(context)
        viewModelScope.launch(Dispatchers.IO) {
            updateMapSetting(context)
            reUpdateVer8State()
            updateDirectionResult(context)
            updateNearRanks(isUpdate = false)
            messageCheckState.resumeCheckHasUnReadMsg(context)

            // The pool interval, 10 when the config lacks it, is applied once per view model and
            // only when the reservation pool is enabled.
            if (!isCheckPoolApiIntervalSec) {
                isCheckPoolApiIntervalSec = true
                if (enableBtnConfig.hasReservationPool()) {
                    ReservationPoolState.setApiIntervalSec(
                        preferenceHelper.getConfig()?.reservationPoolInterval ?: 10)
                }
            }
            reservationPoolHandle.checkNeedLoad()
        }

        val cloudMessageInfo = DriverState.cloudMessageInfoInLogin
        // Chat-room notifications are left for the RESEND_JOB and TAXI8_STATE branches. Any other
        // action is consumed here, and only the scheduled task page has a route to go to.
        if (cloudMessageInfo != null && cloudMessageInfo.action != CloudMessageAction.EnterChatRoom) {
            val v2PageName = when (cloudMessageInfo.action) {
                CloudMessageAction.DisplayScheduledTaskPage -> {
                    "ScheduleTaskList"
                }

                else -> null
            }

            DriverState.cloudMessageInfoInLogin = null
            if (v2PageName != null) {
                viewModelScope.launch(Dispatchers.IO) {
                    // Navigation happens after a 100 ms delay.
                    delay(100)
                    changeMandatoryNavigateName(v2PageName, "check notification later login")
                }
            }
        }

        DriverState.p6302ReceiverAction?.let { p6302ReceiverAction ->
            val job = ApplicationStateManager.getJob()
            // The P6302 body is used only when it belongs to the current job. The stored action is
            // cleared either way, and the body is handled on the main dispatcher after 100 ms.
            val bodyStr = if (job != null && job.id == p6302ReceiverAction.jobId) {
                p6302ReceiverAction.bodyStr
            } else {
                null
            }
            DriverState.p6302ReceiverAction = null
            bodyStr?.let { bodyStr ->
                viewModelScope.launch(Dispatchers.IO) {
                    log.debug("P6302 handle")
                    delay(100)
                    withContext(Dispatchers.Main) {
                        onResumeAction4211(context, bodyStr, this)
                    }
                }
            }
        }

        // A stored pay failure is shown, after 100 ms, only when it belongs to the current job's
        // id. It is cleared either way.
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

    /**
     * Resets the sheet's API states, stops the driver state timer, requests the Ver8 state and
     * marks P3031 as called. The TAXI8_STATE branch of receiveAction later marks it done.
     */
    fun reUpdateVer8State() {
        sheetState.apiStateInit()
        DriverState.stopTimer()
        socketHelper?.getTaxiVer8State()
        sheetState.setP3031State(ApiState.Call)
    }

    /**
     * First consumes any pending ETA. When no job is being accepted and the current job is a
     * dynamic-ETA job in preparation, the countdown is checked. Then, if a new route was stored,
     * it is parsed on IO and drawn on either the accept map or the mission map.
     */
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
                        timeStr = GoogleDirectionState.etaTime ?: ""
                    )
                }
            }
            GoogleDirectionState.etaTime = null
        }

        if (!GoogleDirectionState.isNeedUpdate) return

        log.debug("acceptMap updateDirectionResult")
        viewModelScope.launch(Dispatchers.IO) {
            // The flag is cleared before parsing, so a failed parse is not retried until another
            // direction result sets it.
            GoogleDirectionState.isNeedUpdate = false
            try {
                val direction = GoogleDirectionState.dataJson

                if (direction != null) {
                    val jsonRoutes = direction.getJSONArray("routes")
                    if (jsonRoutes.length() > 0) {
                        val jsonRoute = jsonRoutes.getJSONObject(0)
                        // COMPUTE_ROUTES results keep the encoded path under
                        // polyline.encodedPolyline; every other source keeps it under
                        // overview_polyline.points.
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
                            // Only callTargetType 0 draws the path and puts the target marker at
                            // the route's last point.
                            if (GoogleDirectionState.callTargetType == 0) {
                                // Show direction path on map
                                missionPageState.isSetAcceptMapData = true
                                missionPageState.acceptMapDataState.showAcceptDirection(polyline)
                                missionPageState.acceptMapDataState.setStartTargetMarket(polyline.last())
                            }

                            // The map's ETA and distance are applied only once per accept job,
                            // guarded by isSetAcceptMap.
                            if (!MissionAcceptState.acceptJob.isSetAcceptMap) {
                                MissionAcceptState.acceptJob.isSetAcceptMap = true
                                val jsonRouteFirst = jsonRoutes.getJSONObject(0)
                                val duration = GoogleDirectionState.getDurationForRoutes(jsonRouteFirst)
                                val distance = GoogleDirectionState.getDistanceForRoutes(jsonRouteFirst)

                                // Durations from 1 to 59 round up to 1, and all others are floored
                                // to whole minutes. For example, 150 gives 2 and 0 gives 0.
                                val eta =
                                    when {
                                        (duration in 1..59) -> 1
                                        else -> floor(duration / 60.0).toInt()
                                    }

                                // A route distance of zero falls back to the straight-line
                                // distance from the user's location to the job address, when the
                                // job has an address.
                                var useDistance = distance.toDouble()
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
                            // Outside accept mode the route is drawn on the mission map. Quotation
                            // jobs in MISSION_ASSIGN_FAIL or MISSION_PREPARE also get a route line
                            // starting from the first point.
                            missionPageState.processMapDataState.showDirection(polyline)
                            val curJob = ApplicationStateManager.job
                            curJob?.apply {
                                if (this.isQuotation &&
                                    this.status in arrayOf(JobStatus.MISSION_ASSIGN_FAIL, JobStatus.MISSION_PREPARE)
                                ) {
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
        // Clears the mission map's route only when the current job asks for it, then resets the
        // job's flag so it happens once.
        val job = ApplicationStateManager.job
        if (job?.isClearPolyLine == true) {
            missionPageState.processMapDataState.clearPolyLineList()
            job.isClearPolyLine = false
        }
    }

    /**
     * Clears any pending route, then queues a cancelable mission-start notice using the meter
     * delay.
     */
    private fun checkMeterOn(context: Context) {
        checkClearPolyLine()
        val title = context.getString(R.string.mission_start)
        val description = context.getString(R.string.mission_start_desc)
        val btn = context.getString(R.string.confirm)
        PublicMsgManager.addBasicMsg(
            msg =
                PublicMsg.createMsg(
                    title = title,
                    msg = description,
                    firstOption = PublicMsgOption(optionText = btn),
                    delayTime = DEFAULT_METER_MSG_DELAY,
                    isCancelable = true,
                ),
        )
    }

    /**
     * With a current job, the pending meter fare is read and cleared in one step, and it is used
     * only if the job needs a meter fare and the job ids match. Without a job, a fare with no job
     * id goes to the road fare input for taxi drivers.
     */
    public fun checkMeterFare(isResumeAction: Boolean = false) {
        val job = ApplicationStateManager.job
        if (job != null) {
            val fareAction = DriverState.meterFareAction.also { DriverState.meterFareAction = null }
            // requireType ordinals 1 through 4 skip the meter fare. A job without requireType
            // gives null, which is not in the range, so such jobs do need it.
            val isNeedSetMeterFare = job.jobExInfo?.requireType?.ordinal !in 1..4
            log.debug("MeterFare isNeedSetMeterFare $isNeedSetMeterFare")
            if (isNeedSetMeterFare && job.id == fareAction?.jobID) {
                log.debug("MeterFare meterfare $fareAction")
                DriverState.paymentJobId = job.id
                fareState.paymentState.meterFareInfo = fareAction?.meterInfo
                fareState.paymentState.isNeedCheckP4D11 = true
                eventManager.sendEvent(
                    MixpanelEvents.FARE_AMOUNT_SWIPED.value,
                    mapOf(
                        MixpanelPropertyName.JOB_ID.value to (job.id ?: ""),
                        MixpanelPropertyName.ENTRY_TYPE.value to "車錶",
                    ),
                )
                // Outside the Main and DrivingProcess routes, the driver is sent to Main.
                if (!isMissionProcessPage()) {
                    changeMandatoryNavigateName(
                        name = "Main",
                        action = "meterFare OtherPage Handle",
                    )
                }
            }
        } else {
            DriverState.meterFareAction?.apply {
                if (jobID == null) {
                    ApplicationStateManager.driver?.let { driver ->
                        if (driver.isTaxi()) {
                            // Copied before the pending fare is cleared, so that
                            // roadFareInputCheck can still read it after the 50 ms delay.
                            DriverState.roadMeterFareAction = DriverState.meterFareAction
                            val action = if (isResumeAction) "resume receive meter fare" else "receive meter fare"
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
                // The pending fare is cleared even when it had a job id or the driver is not a
                // taxi.
                DriverState.meterFareAction = null
            }
        }
    }

    /**
     * Calls the top-level function of the same name on the IO dispatcher. The named viewModel
     * argument selects that overload, so this member does not call itself.
     */
    fun socketJobCancelOnNotification(
        context: Context,
        messageInfo: CloudMessageInfo,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            socketJobCancelOnNotification(
                messageInfo = messageInfo,
                context = context,
                viewModel = this@MainViewModel,
            )
        }
    }

    /**
     * Each geohash becomes a four-corner polygon from its bounding box, going clockwise from the
     * top left. Alpha fractions become the top byte of the color: for example, 0.3 gives 76 and
     * 0.8 gives 204.
     */
    private fun updateCallCarHotspot(data: List<CallCarHotspot>) {
        val polygonList = mutableListOf<HotspotPolygon>()
        val textList = mutableListOf<HotspotText>()
        data.map {
            val tempBound = it.hash.toGeoHash().boundingBox

            val hotspotPoints = listOf(
                tempBound.topLeft,
                tempBound.topRight,
                tempBound.bottomRight,
                tempBound.bottomLeft
            ).map { location ->
                location.toLatLng()
            }

            val polygonFillColor: Int = it.fillColor or ((it.fillColorAlpha * 255).toInt() shl 24)
            val polygonStrokeColor: Int = it.strokeColor or ((it.strokeColorAlpha * 255).toInt() shl 24)
            polygonList.add(
                HotspotPolygon(
                    fillColor = polygonFillColor,
                    strokeColor = polygonStrokeColor,
                    area = hotspotPoints
                )
            )

            // Only cells with a title get a label, placed at the cell's center.
            if (it.title.isNotEmpty()) {
                textList.add(HotspotText(tempBound.center.toLatLng(), it.title))
            }


        }

        // Both lists are replaced as a whole, so cells missing from this reply disappear from the
        // map.
        mapDataState.hotspotPolygonList = polygonList
        mapDataState.hotspotTextList = textList
    }

    /**
     * Cancel-job notifications are handled first. A chat notification opens the chat only for the
     * driver it was sent to, and only for the current working job or the monkey job with that id.
     * Other actions map to a route after 100 ms, and unknown actions do nothing.
     */
    fun checkNotificationAction(context: Context, messageInfo: CloudMessageInfo) {
        log.debug("checkNotificationAction category: ${messageInfo.category} jobID: ${messageInfo.jobId} ")

        if (messageInfo.category == CloudMessageCategory.CancelJob) {
            socketJobCancelOnNotification(context, messageInfo)
            return
        }

        when {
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
        return preferenceHelper.getConfig()?.notSupportChatWording
    }

    /**
     * Waits 50 ms, loads the canned messages if they have not loaded yet, and then asks to open
     * the message window for the job.
     */
    fun checkAndEnterChat(jobId: String) {
        log.debug("checkAndEnterChat")
        viewModelScope.launch(Dispatchers.IO) {
            delay(50)
            if (!cannedMessageEditState.isGetSettingSuccess) {
                cannedMessageEditState.getCannedMessage()
            }
            messageCheckState.gotoMessageWindows = GoMessageWindows(jobId)
        }
    }

    /**
     * With stations, the rank detail is refreshed when needed and the sheet is marked as updated.
     * With no stations, the sheet is marked only when isUpdate is true.
     */
    fun updateNearRanks(isUpdate: Boolean) {
        if (DriverState.stationsSorted.isNotEmpty()) {
            if (assignPointPageState.isNeedUpdateRankDetail) assignPointPageState.checkNearStateInfo(
                DriverState.stationsSorted
            )
            sheetState.isUpdatedStations = true

        } else {
            if (isUpdate) sheetState.isUpdatedStations = true
        }
    }

    /**
     * Consumes the stored pool success once and shows its dialog. Missing fields are shown as
     * empty text.
     */
    private fun checkPoolTaskAcceptSuccess() {
        val action = ReservationPoolState.poolTaskAcceptSuccess
        if (action != null) {
            mainBottomSheetDialogState.showPoolTaskSuccessDialog(
                addressStr = action.address?.humanRead ?: "",
                timeStr = action.bookingTime ?: "",
                typeStr = action.jobRequireName ?: "",
                onDismiss = action.onDismiss
            )
            ReservationPoolState.poolTaskAcceptSuccess = null
        }
    }

    fun poolCheckReload() {
        // The flag is cleared before the reload starts, so a second call in the meantime does not
        // start another reload.
        if (ReservationPoolState.poolCheckReload) {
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
        // Acts only when the action matches the current job, and the action is cleared at the end
        // in every case. Only Wine and TimeToTime jobs react, and the mode must fit the job
        // status.
        DriverState.p4021Action?.let { p4021 ->
            val job = ApplicationStateManager.job
            if (job != null && job.id == p4021.jobId) {
                val type = job.jobExInfo?.requireType ?: JobRequireType.Normal

                DriverState.isCheckSignature = false

                when (type) {
                    JobRequireType.Wine, JobRequireType.TimeToTime -> {
                        when (job.status) {
                            JobStatus.MISSION_PREPARE -> {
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

                                    // Flag bits: bit 0 sets startMiles and bit 4 (16) marks wine
                                    // completion. A flag of 17 does both; a flag of 16 only marks
                                    // completion.
                                    if ((p4021.flag and 1) == 1) { //check start mileages
                                        job.startMiles = p4021.startMiles
                                    }

                                    if ((p4021.flag and (1 shl 4)) == (1 shl 4)) {
                                        job.wineCompleteSign = true
                                    }

                                } else if (fareState.paymentState.isCheckWineCompleteSign) {
                                    // Outside mode 1, a waiting wine completion check is consumed.
                                    // Bit 4 then marks completion and sends the driver to
                                    // MissionComplete.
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
        // Without a current job nothing happens except clearing the action. A missing form id
        // shows the upload failure toast. A matching form either completes a pending jump-car
        // signature or starts the mission and returns to Main.
        DriverState.p4031Action?.let { p4031 ->
            val job = ApplicationStateManager.job

            if (job != null) {
                DriverState.isCheckSignature = false
                if (p4031.jobId == null) { //is no form (error)
                    Toast.makeText(
                        context,
                        context.getString(R.string.jump_car_form_upload_fail),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    if (job.id == p4031.jobId) {

                        when {
                            // missionStartProcess is the condition of the second branch, so it
                            // runs only when no signature is pending. Navigation follows only when
                            // it returns true.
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
            DriverState.p4031Action = null
        }
    }

    /**
     * Clears the job, navigates to Main and requests fresh Ver8 state, in that order.
     */
    internal fun missionCancel() {
        ApplicationStateManager.onJobChange(
            context = context,
            newJob = null,
            action = "prepare 任務取消"
        )

        changeMandatoryNavigateName("Main", "prepare 任務取消")
        reUpdateVer8State()
    }


    /**
     * Refuses with a dialog when there is a job, when the meter is on, or in emergency display.
     * Otherwise it returns true.
     */
    internal fun checkCanAddSchedule(context: Context): Boolean {
        val errorMsg: String
        if (ApplicationStateManager.job != null || DriverState.isMeterOn) {
            errorMsg = context.getString(R.string.have_task_not_available_for_class)
            PublicMsgManager.addBasicMsg(
                PublicMsg.createMsg(
                    title = context.getString(R.string.report_exception),
                    msg = errorMsg,
                    firstOption = PublicMsgOption(
                        optionText = context.getString(R.string.confirm)
                    )
                )
            )
            return false
        }

        if (DriverState.displayState == TaxiDisplayState.Emergency) {
            errorMsg = context.getString(R.string.emergency_not_available_for_class)
            PublicMsgManager.addBasicMsg(
                PublicMsg.createMsg(
                    title = context.getString(R.string.report_exception),
                    msg = errorMsg,
                    firstOption = PublicMsgOption(
                        optionText = context.getString(R.string.confirm)
                    )
                )
            )
            return false
        }

        return true
    }

    /**
     * 如果需要 更新分配點內容
     * */
    private fun checkUpdateRankDetail() {
        // Runs only while the assign point page wants details and has a rank id.
        if (assignPointPageState.isNeedUpdateRankDetail) {
            assignPointPageState.rankId?.let {
                rankDetailCheck(rankId = it)
            }
        }
    }

    /**
     * 更新 sheet state
     * */
    internal fun updateSheetState() {
        sheetState.updateState(context = context)
    }

    /**
     * 更新 預約車單資訊 以及 sheet state
     * */
    @Throws(ParseException::class)
    internal fun updateReserveJobs(context: Context, jobInfoList: List<JobInfo>) {
        // Stores a mutable copy of the booking list, marks P4D02 as done and refreshes the sheet.
        sheetState.apply {
            setBookingJobList(jobInfoList.toMutableList())
            setP4D02State(ApiState.Done)
            updateState(context = context)
        }
    }

    /** 切割 Point字串成List */
    private fun handleCallCarHotspot(body: String) {
        // Element 1 holds one array per cell: the geohash at 0 and two counts at 2 and 4. Items
        // that are not arrays are skipped.
        var throwable: Throwable? = null
        try {
            val root = JSONArray(body)
            val statusOrNull = root.optString(0)
            val pointsArray = root.optJSONArray(1)

            val list = ArrayList<CallCarHotspot>()
            // A missing points array throws here and ends in the catch, so the map keeps its
            // current hotspots.
            val n = pointsArray.length()
            val seen = HashSet<String>()
            for (i in 0 until n) {
                val item = pointsArray.optJSONArray(i) ?: continue
                val geohash6 = item.optString(0)
                // A repeated geohash keeps only its first entry. For example, two entries with the
                // same hash give one polygon labelled from the first.
                if (!seen.add(geohash6)) continue
                list.add(
                    CallCarHotspot(
                        hash = geohash6,
                        // The cell is labelled with its waiting calls, reservations (2) and normal
                        // calls (4) together, and drawn in the warning red.
                        title = (item.optInt(2) + item.optInt(4)).toString(),
                        fillColor = 0xEB3B21, fillColorAlpha = 0.3,
                        strokeColor = 0xEB3B21, strokeColorAlpha = 0.8
                    )
                )
            }
            updateCallCarHotspot(list)
        } catch (t: Throwable) {
            throwable = t
        }

        // Errors are logged and recorded after the try block.
        throwable?.let {
            log.debug("handleCallCarHotspot error $it")
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    /** 點選拉客點時 判斷拉客點顯示狀態 然後傳送拉客點請求 */
    fun clickRequestHotspot() {
        // Turning hotspots on sends a request first. The new value is then saved and sent to
        // analytics in both directions.
        if (mapDataState.isEnableCarHotspot) {
            mapDataState.isEnableCarHotspot = false
        } else {
            requestCallCarHot()
            mapDataState.isEnableCarHotspot = true
        }

        preferenceHelper.setEnableCarHotspot(mapDataState.isEnableCarHotspot)
        userPropertiesTracker.update(
            key = MixpanelUserPropertiesKey.IS_HOTSPOT_ENABLED,
            value = mapDataState.isEnableCarHotspot
        )
    }

    /** 向服務器請求最新拉客點資訊 */
    fun requestCallCarHot() {
        // Forced, so the current camera target is requested regardless of how far it is from the
        // last request.
        mapDataState.cameraPositionState?.let {
            requestCallCarHot(requestLatLng = it.position.target, force = true)
        }
    }

    /** 向服務器請求最新拉客點資訊 */
    fun moveRequestHotspot() {
        // Camera moves keep the distance rule, so small pans send nothing.
        mapDataState.cameraPositionState?.let {
            requestCallCarHot(requestLatLng = it.position.target, force = false)
        }
    }

    /**
     * GPS狀態更新
     */
    fun updateGpsStatus(level: GpsLevel) {
        // Logs only when the level changes, but the device status gets every call.
        if (lastGpsLevel != level) {
            lastGpsLevel = level
            log.debug("## GpsStatusChangedReceiver : level = $level")
        }
        mainBottomSheetDialogState.deviceStatus.updateGpsStatus(level, taxiApplication)
    }

    private fun updateMIDandMposConnectStatus() {
        mainBottomSheetDialogState.deviceStatus.updateMIDandMposConnectStatus(taxiApplication)
    }

    /**
     * 設定 AspxAuth 資料
     * */
    internal fun setAspxAuthData(auth: String) {
        aspxAuth = auth
    }

    /**
     * 前往個資頁面
     * */
    internal fun gotoPersonInfoPage() {
        mandatoryNavigateName = "Personal"
        routePageCode = EnableBtn.MemberInfo.number
    }

    /**
     * 更新MemberInfo的通知
     * */
    internal fun setNoticeDataForTaxi(taxiMemberInfo: TaxiMemberInfo, licenseNoticeInfo: LicenseNoticeInfo?) {
        memberInfoPageState.apply {
            this.taxiMemberInfo = taxiMemberInfo
            this.licenseNotice = licenseNoticeInfo
        }
    }

    /**
     * Sets two validity properties, driver license and professional registration. A null notice
     * sets neither.
     */
    fun updateLicenseValidity(licenseNoticeInfo: LicenseNoticeInfo?) {
        setLicenseValidityProperty(
            key = MixpanelUserPropertiesKey.IS_DRIVER_LICENSE_VALID,
            expiredState = licenseNoticeInfo?.gNotice?.expired
        )
        setLicenseValidityProperty(
            key = MixpanelUserPropertiesKey.IS_PROFESSIONAL_REGISTRATION_VALID,
            expiredState = licenseNoticeInfo?.licReg?.expired
        )
    }

    private fun setLicenseValidityProperty(
        key: MixpanelUserPropertiesKey,
        expiredState: ExpiredState?
    ) {
        // Normal and WillOverdue count as valid. None and null set nothing, so any
        // earlier value of the property is left as it was.
        val isValid: Boolean = when (expiredState) {
            // For example, Expired sets the property to false, and WillOverdue sets it to true.
            ExpiredState.Normal,
            ExpiredState.WillOverdue -> true

            ExpiredState.Expired -> false
            ExpiredState.None -> return
            null -> return
        }

        eventManager.setUserProperties(mapOf(key.value to isValid))
    }

    /**
     * 向服務器請求最新拉客點資訊
     *
     * 距離上次請求不足200公尺且非強制時 不送出請求
     * */
    private fun requestCallCarHot(requestLatLng: LatLng, force: Boolean) {
        // Worked case: the last request was 150 m away and this one is not forced, so nothing is
        // sent. At 250 m, or when forced, the request is sent and lastRequestLatLng moves here.
        // The first request is never skipped by distance.
        if (lastRequestLatLng != null) {
            val result = FloatArray(1)
            Location.distanceBetween(
                lastRequestLatLng!!.latitude,
                lastRequestLatLng!!.longitude,
                requestLatLng.latitude,
                requestLatLng.longitude,
                result,
            )
            if (!(result[0] >= 200f) && !force) {
                return
            }
        }
        socketHelper?.requestCallCarHot(requestLatLng)
        // Updated even when socketHelper is null, so the next unforced request is measured from
        // this point.
        lastRequestLatLng = requestLatLng
    }

    /**
     * 更新派車區域與加入區域
     * */
    internal fun updateAssignPointArea(station: StationState) {
        // Converts the dispatch and join areas into polygons. When a station has no area list,
        // that list is set to empty.
        @Suppress("LocalVariableName")
        val _sendAreaList = ArrayList<BasePolygon>()
        @Suppress("LocalVariableName")
        val _joinAreaList = ArrayList<BasePolygon>()

        station.getDispatchAreas()?.forEach { area ->
            val item = BasePolygon(area.toList())
            _sendAreaList.add(item)
        }

        station.getJoinAreas()?.forEach { area ->
            val item = BasePolygon(area.toList())
            _joinAreaList.add(item)
        }

        assignPointPageState.setAirSendAreaList(_sendAreaList)
        assignPointPageState.setAirJoinAreaList(_joinAreaList)
    }

    //region Mission

    private fun onLocationUpdated() {
        // During the mission or driving UI, the mission camera follows the driver and the route
        // grows. Otherwise the main map follows only while it is in the foreground.
        if (missionPageState.isMissionProcessInUi || missionPageState.isDrivingProcessInUi) {
            val latLng = ApplicationStateManager.userLocation
            viewModelScope.launch {
                missionPageState.processMapDataState.moveCameraPositionInMission(location = latLng)
            }
            missionPageState.processMapDataState.addRout(location = latLng)
        } else {
            if (mapDataState.isFrontGround) {
                viewModelScope.launch {
                    mapDataState.moveCameraPosition(location = ApplicationStateManager.userLocation)
                }
            }
        }
    }
    //endregion Mission

    /**
     * 確認最上層的BottomSheet是否可以被返回
     * */
    fun checkBackPressBottomSheetDialog(): Boolean {
        // Returns true whenever a global bottom sheet dialog is showing, so the back press is
        // consumed. The dialog is dismissed only when it is cancelable.
        return if (MainBottomSheetDialogTypeState.globalDialogState.state.isShowDialog) {
            if (MainBottomSheetDialogTypeState.globalDialogState.state.isCacelable) {
                MainBottomSheetDialogTypeState.globalDialogState.state.dismissDialog(BottomSheetDialogState.DismissType.FROM_BACK)
                true
            } else {
                true
            }
        } else {
            false
        }
    }

    // region 個人頁面
    /**
     * 問題回報行為
     * */
    fun t2pProblemReportAction(context: Context) {
        t2PPaymentStateObj.sendLog(context = context)
    }

    /**
     * Log上傳行為
     */
    fun logUploadAction() {
        // While a log upload is in progress, a toast is shown instead of starting another upload.
        if (DriverState.isUploadingLog) {
            val msg = context.getString(R.string.log_uploading_not_upload)
            toastMsgFlow.value = msg
        } else {
            socketHelper?.uploadLogFile()
        }
    }

    /**
     * Only ProblemReport is handled; every other type returns without effect.
     */
    fun handleAction(type: EnableBtn) {
        when (type) {
            EnableBtn.ProblemReport -> {
                personalScreenState.showProblemReportBottomSheet = true
            }

            else -> return
        }
    }
    // endregion 個人頁面

    /**
     * 從任務完成頁面按上一頁時 如果有等待中的Monkey工作 會前往 MonkeyPreDeparture 頁面
     */
    fun checkBackHasMonkeyInMissionCompletePage(): Boolean {
        // Going back from MissionComplete while a monkey job is waiting goes to MonkeyPreDeparture
        // and returns true.
        val route = navHostController?.currentBackStackEntry?.destination?.route
        return if (route == "MissionComplete" && DriverState.waitMonkeyJobId != null) {
            changeMandatoryNavigateName("MonkeyPreDeparture", "action back in mission complete has monkey Job")
            true
        } else {
            false
        }
    }

    /**
     * 檢測現在是否是簽名頁面 且 簽名類型為 ChauffeurComplete
     */
    fun isSignatureAndNotBack(): Boolean {
        // A missing arguments bundle throws IllegalArgumentException. Otherwise only the
        // ChauffeurComplete sign type returns true.
        if (navHostController?.currentBackStackEntry?.destination?.route == "Signature/{signType}") {
            val signType: Int =
                navHostController?.currentBackStackEntry?.arguments?.getInt("signType") ?: throw IllegalArgumentException("Required value was null.")
            if (signType == SignType.ChauffeurComplete.type) {
                return true
            }
        }
        return false
    }



    /**
     * A null controller or route gives false.
     */
    fun isMissionProcessPage(): Boolean {
        return missionProcessScreenNameList.contains(navHostController?.currentBackStackEntry?.destination?.route)
    }

    fun isInDisableBackPage(): Boolean {
        return disableBackPageList.contains(navHostController?.currentBackStackEntry?.destination?.route)
    }

    /**
     * Reports status 2 for the job. The next method reports 3, and arrivedPoint reports 1.
     */
    internal fun jobStatusReportThreeMinuteLate(job: Job) {
        socketHelper?.jobStatusReport(job.id, 2)
    }

    internal fun jobStatusReportUserNotFind(job: Job) {
        socketHelper?.jobStatusReport(job.id, 3)
    }

    fun requestIVEData(text: String) {
        socketHelper?.requestIVEData(text)
    }

    fun stopReserveMissionSound() {
        stopReserveMissionSound(context, preferenceHelper)
    }

    fun stopSound() {
        stopMissionSound(context, preferenceHelper)
    }

    internal fun assessmentPassenger(jobId: String, msg: String, rating: Float) {
        socketHelper?.assessmentPassenger(jobId, msg, rating)
    }

    internal fun checkNearbyRanks(desc: String) {
        if (!DriverState.isDowntime && (enableBtnConfig.isEnableAssignPoint() || enableBtnConfig.isEnableHighSpeedRail())) {
            socketHelper?.requestNearbyRanks(false, desc)
        }
    }

    internal fun completeMissionShowPreDeparture() {
        changeMandatoryNavigateName("MonkeyPreDeparture","mission complete next to show pre departure")
    }

    internal fun missionComplete(jobId: String, status: String){
        socketHelper?.missionComplete(jobId, status)
    }

    /**
     * A missing CancelFeeTitle falls back to the cancel mission title. A fee of 0 or less is shown
     * as empty text, while 150 is shown as "150". A parse error is recorded and no dialog is
     * shown.
     */
    internal fun showCancelFeeDialog(otherData: String) {
        runCatching {
            val jsonObject = JSONObject(otherData)
            val cancelFeeTitle = jsonObject.optString("CancelFeeTitle", context.getString(R.string.cancel_mission_title))
            val cancelFee = jsonObject.optInt("CancelFee", 0)
            val cancelFeeContext = jsonObject.optString("CancelFeeContext")

            mainBottomSheetDialogState.showCancelFeeDialog(
                cancelFeeTitle = cancelFeeTitle,
                cancelFee = if (cancelFee > 0) {
                    cancelFee.toString()
                } else {
                    ""
                },
                cancelFeeContext = cancelFeeContext
            )
        }.onFailure { e ->
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    internal fun sendEmergencyStatus(urgentType: String) {
        socketHelper?.sendEmergencyStatus(urgentType)
    }

    /**
     * Each ride-sharing call sets DriverState.rideSharingState and sends the matching code:
     * prepare sends P1 without a destination, setDestination sends P2 with the geocoder fields,
     * and closeRideSharing sends N.
     */
    fun prepareRideSharing() {
        DriverState.rideSharingState = RideSharingState.P1
        socketHelper?.setRideSharing("P1", null, null, null, null)
    }

    fun setDestination(address: GisRecommendObj) {
        DriverState.apply {
            rideSharingState = RideSharingState.P2
            rideSharingGisObj = address
        }

        val gisRecommendObj = address
        socketHelper?.setRideSharing("P2", gisRecommendObj.geocoder?.address, gisRecommendObj.geocoder?.lng, gisRecommendObj.geocoder?.lat, gisRecommendObj.geocoder?.addrId)
    }

    fun closeRideSharing() {
        DriverState.rideSharingState = RideSharingState.N
        socketHelper?.setRideSharing("N", null, null, null, null)
    }

    /**
     * Does nothing when no reader is set. The callback sends the firmware version event, then
     * stores whether a firmware update is needed.
     */
    fun sendMidFirmwareVersion() {
        mIcer?.getDeviceInfo { firmwareVersion ->
            eventManager.sendEvent(
                MixpanelEvents.CARD_TERMINAL_SIGNON_COMPLETED.value,
                mapOf(
                    MixpanelPropertyName.CARD_FIRMWARE_VERSION.value to firmwareVersion
                )
            )
            // 韌體版本不符標準時，設定需要更新
            if (!isReaderFirmwareVersionStandard(firmwareVersion)) {
                preferenceHelper.setNeedUpdateRallarioFirmware(true)
            } else {
                preferenceHelper.setNeedUpdateRallarioFirmware(false)
            }
        }
    }

    /**
     * Accepts only 7-character strings that start with 902 and end with 11. For example, 9021211
     * passes, while 902121 (too short) and 9021210 fail, as do null and empty strings.
     */
    private fun isReaderFirmwareVersionStandard(firmwareVer: String?): Boolean {
        // 規格 NN_NNNNN_RR：長度 7，前三碼 NN=902，末兩碼 RR=11
        if (!TextUtils.isEmpty(firmwareVer)) {
            if ((firmwareVer!!.length == 7) && firmwareVer.startsWith("902") && firmwareVer.endsWith("11")) {
                return true
            }
        }
        return false
    }

    fun setBleDisConnected() {
    }
}
