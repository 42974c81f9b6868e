package tw.com.v8.twtaxidriver.ui.page.main

import android.app.Application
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
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.weltavan.easycardicer.UsbDeviceCheck
import com.weltavan.rd.ivecore.socket.SocketClient
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.BaseApplication
import tw.com.v8.twtaxidriver.analytics.CompositeAnalyticsService
import tw.com.v8.twtaxidriver.analytics.UserPropertiesTracker
import tw.com.v8.twtaxidriver.enums.EnableBtnConfig
import tw.com.v8.twtaxidriver.enums.EnableBtnViewComponent
import tw.com.v8.twtaxidriver.enums.JobStatus
import tw.com.v8.twtaxidriver.enums.MineEnableBtn
import tw.com.v8.twtaxidriver.enums.MsgTypeName
import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.IveMsg
import tw.com.v8.twtaxidriver.model.NaviPageEnumType
import tw.com.v8.twtaxidriver.repository.DatabaseRepository
import tw.com.v8.twtaxidriver.repository.MainApiRepository
import tw.com.v8.twtaxidriver.repository.ReservationRepository
import tw.com.v8.twtaxidriver.socket.MessageSocketHandler
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.common.changeTextSize
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.EmergencySOSState
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.state.MapDataState
import tw.com.v8.twtaxidriver.ui.state.MemberInfoPageState
import tw.com.v8.twtaxidriver.ui.state.MemberStarPageState
import tw.com.v8.twtaxidriver.ui.state.MessageDetail
import tw.com.v8.twtaxidriver.ui.state.PersonalScreenState
import tw.com.v8.twtaxidriver.ui.state.QueryTeamState
import tw.com.v8.twtaxidriver.ui.state.WebViewState
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState
import tw.com.v8.twtaxidriver.ui.state.message.MessageCheckState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingPageState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionCompleteState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState
import tw.com.v8.twtaxidriver.ui.state.payment.T2P_PaymentStateObj
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolHandle
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolNotice
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolNoticeState
import tw.com.v8.twtaxidriver.utils.AppVersionUtil
import tw.com.v8.twtaxidriver.utils.MIDProtocolHelper
import tw.com.v8.twtaxidriver.utils.PreferenceHelper
import tw.com.v8.twtaxidriver.utils.UnitChanger

/**
 * Property initializers run top to bottom before init, and many screen states get this instance
 * while it is still being built. A state that needs another state, or a field, must be declared
 * below it.
 */
class MainViewModel(
    application: Application,
    private val preferenceHelper: PreferenceHelper,
    private val socketClient: SocketClient,
    private val midProtocolHelper: MIDProtocolHelper,
    private val mainApiRepository: MainApiRepository,
    private val databaseRepository: DatabaseRepository,
    private val reservationRepository: ReservationRepository,
    val reservationPoolNoticeState: ReservationPoolNoticeState,
    private val eventManager: CompositeAnalyticsService,
    private val userPropertiesTracker: UserPropertiesTracker
) : AndroidViewModel(application) {

    companion object

    private var meterFareActionStr = ""

    // 公式查詢: 取得進入公式查詢時的aspx字串
    private var aspxAuth = ""

    /**
     * Compose state, so reads inside composables recompose when it changes.
     */
    var roadFareInput by mutableStateOf("")

    /**
     * navigateNameFlow mirrors this value. Being Lazily shared, it stays "" until its first
     * subscriber and only then starts following changes, re-reading the current value on each
     * snapshot change.
     */
    var mandatoryNavigateName by mutableStateOf("")

    // 判斷當前地圖頁面 Copilot 目前狀態 紀錄頁面及關閉模式
    var routePageCode by mutableStateOf(NaviPageEnumType.Close.code)

    var firstTimeDisplayHotspot = true

    /**
     * Starts with no referent, so get() returns null until a helper is assigned. The weak hold
     * does not keep the SocketHelper alive.
     */
    var socketHelperWeakReference: WeakReference<SocketHelper> = WeakReference(null)

    /**
     * Read once at construction, falling back to defaults when the config or its section is null.
     * reservationPoolHandle, personalScreenState and mapDataState read it during their own
     * initialization, so it must stay above them.
     */
    val enableBtnConfig:EnableBtnConfig = preferenceHelper.config?.enableBtnConfig ?: EnableBtnConfig()

    /**
     * Reservation Pool
     */
    var reservationPoolJobIdList: List<String> by mutableStateOf(listOf())

    /**
     * Written only through the setter lambda given to reservationPoolHandle.
     */
    var reservationPoolShowNotice by mutableStateOf(false)

    /**
     * Must be declared before personalScreenState, which receives this instance at construction.
     */
    val webViewState = WebViewState(
        preferenceHelper,
        WebViewStateCallback(
            this@MainViewModel
        )
    )

    /**
     * updateToastMsg writes toastMsgFlow, which is initialized further down. Calling it during
     * this constructor would find that field still null. The context lambda defers the lookup
     * until it is called.
     */
    val t2PPaymentStateObj = T2P_PaymentStateObj(
        preferenceHelper = preferenceHelper,
        t2PPaymentStateCallback1 = T2PPaymentStateCallback1(this@MainViewModel),
        debugLogger = this@MainViewModel.log,
        updateToastMsg = { _msg ->
            toastMsgFlow.value = _msg
        },
        callBack3 = T2PPaymentStateCallback3(
            this@MainViewModel
        ),
        context = { this.context }
    )

    /**
     * Unlike t2PPaymentStateObj, context is resolved here at construction, not through a lambda.
     * The two setter lambdas write the Compose fields above, so the handle drives
     * reservationPoolJobIdList and reservationPoolShowNotice.
     */
    val reservationPoolHandle: ReservationPoolHandle = ReservationPoolHandle(
        reservationRepository = reservationRepository,
        enableBtnConfig = enableBtnConfig,
        preferenceHelper = preferenceHelper,
        callBack1 = ReservationPoolHandleCallback1(this@MainViewModel),
        callBack2 = ReservationPoolHandleCallback2(this@MainViewModel),
        callBack3 = ReservationPoolHandleCallback3(this@MainViewModel),
        debugLogger = this@MainViewModel.log,
        setReservationPoolJobIdList = { jobIdList ->
            reservationPoolJobIdList = jobIdList
        },
        setReservationPoolShowNotice = { showNotice ->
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
     * The version label is built once from resources here and does not change for this instance.
     */
    val personalScreenState = PersonalScreenState(
        PersonalScreenStateCallback1(
            this@MainViewModel
        ),
        preferenceHelper,
        {
            updateMapSettingScope(
                this.context
            )
        },
        PersonalScreenStateCallback2(
            this@MainViewModel
        ),
        this.context.getString(R.string.setting_version) + AppVersionUtil.getVersionName(context),
        callBack3 = PersonalScreenStateCallback3(
            this@MainViewModel
        ),
        callBack4 = PersonalScreenStateCallback4(
            this@MainViewModel
        ),
        itemListWithConditionConfig = MineEnableBtn.filterList(
            itemList = enableBtnConfig.personalEnableList,
            preferenceHelper
        ),
        mainViewModel = this@MainViewModel,
        setUserProperty = { key, value ->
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
        enableBtnConfig.isEnableHotspot,
        currentZoom = 13.5f,
        isFreeMapMoving = false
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
        DISMISS, WAITING, READING, SIGNING
    }

    /**
     * Starts at 0.
     */
    var connectDialogID by mutableLongStateOf(0L)

    /**
     * Starts as DISMISS.
     */
    var readerStatus: ReaderStatus by mutableStateOf(ReaderStatus.DISMISS)

    val messageCheckState = MessageCheckState(this@MainViewModel)

    var payingByMID by mutableStateOf(false)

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
    private val isUsbConnect: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val isChangeHorizontalValue = MutableStateFlow(false)

    var signOnRallaRio by mutableStateOf(false)

    /**
     * MsgCheck
     */

    private val msgListLiveData: LiveData<List<IveMsg>> =
        databaseRepository.getList(ApplicationStateManager.driver?.account ?: "")

    /**
     * The driver account is read once, when the ViewModel is built. These queries stay keyed to
     * that account if the driver changes later.
     */
    private val msgUnreadCountLiveData: LiveData<Int> =
        databaseRepository.countUnreadMsg(ApplicationStateManager.driver?.account ?: "", 0)

    // Mail count
    private val countMsgAllLiveData: LiveData<Int> =
        databaseRepository.countAllMsg(ApplicationStateManager.driver?.account ?: "")
    /**
     * The type key is the string resource resolved under the locale active at construction.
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


    private var msgList by mutableStateOf<List<IveMsg>>(listOf())

    private var msgUnreadCount by mutableIntStateOf(0)

    /**
     * These counters are written only by the observers registered in init, with a null count
     * stored as 0.
     */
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
    private var bookmarkChosen: String by
        mutableStateOf(MsgTypeName.ALL.value)


    /**
     *  [指定地點]
     */

    val assignPointPageState: AssignPointPageState = AssignPointPageState(
        AssignPointPageStateCallback1(this@MainViewModel),
        AssignPointPageStateCallback2(this@MainViewModel),
        AssignPointPageStateCallback3(this@MainViewModel),
        AssignPointPageStateCallback4(this@MainViewModel),
        AssignPointPageStateCallback5(this@MainViewModel)
    )

    /***
    BottomSheet
     */
    val sheetState: MainSheetState = MainSheetState(
        callback1 = SheetStateCallback1(this),
        callback2 = SheetStateCallback2(this),
        callback3 = SheetStateCallback3(this),
        callback4 = SheetStateCallback4(this),
        callback5 = SheetStateCallback5(this),
        callback6 = SheetStateCallback6(this),
        callback7 = SheetStateCallback7(this),
        callback8 = SheetStateCallback8(this),
        callback9 = SheetStateCallback9(this),
        callback10 = SheetStateCallback10(this),
        callback11 = SheetStateCallback11(this),
        callback12 = SheetStateCallback12(this),
        callback13 = SheetStateCallback13(this),
        callback14 = SheetStateCallback14(this),
        callback15 = SheetStateCallback15(this),
        callback16 = SheetStateCallback16(this)
    )

    /**
     * Must stay above missionPageState, which reads missionMoreSettingDialogState from it during
     * construction.
     */
    val mainBottomSheetDialogState: MainBottomSheetDialogState = MainBottomSheetDialogState(
        callback1 = MainBottomSheetDialogStateCallback1(
            this@MainViewModel
        ),
        callback2 = MainBottomSheetDialogStateCallback2(
            this@MainViewModel
        ),
        callback3 = MainBottomSheetDialogStateCallback3(
            this@MainViewModel
        ),
        lifecycleScope = viewModelScope,
        // Without a configured selection all four devices are selected
        deviceSelection = UnitChanger.toBitSetForSize(
            preferenceHelper.config?.deviceSelection ?: 15,
            4
        )
    )


    /***
     * Mission Page State
     */

    val missionPageState: MissionPageState = MissionPageState(
        MissionPageStateCallback1(this@MainViewModel),
        preferenceHelper = preferenceHelper,
        MissionPageStateCallback2(this@MainViewModel),
        MissionPageStateCallback3(this@MainViewModel),
        MissionPageStateCallback4(this@MainViewModel),
        MissionPageStateCallback5(this@MainViewModel),
        MissionPageStateCallback6(this@MainViewModel),
        MissionPageStateCallback7(this@MainViewModel),
        MissionPageStateCallback8(this@MainViewModel),
        MissionPageStateCallback9(this@MainViewModel),
        MissionPageStateCallback10(this@MainViewModel),
        MissionPageStateCallback11(this@MainViewModel),
        MissionPageStateCallback12(this@MainViewModel),
        MissionPageStateCallback13(this@MainViewModel),
        MissionPageStateCallback14(this@MainViewModel),
        MissionPageStateCallback15(this@MainViewModel),
        MissionPageStateCallback16(this@MainViewModel),
        mainBottomSheetDialogState.missionMoreSettingDialogState,
        eventManager,
        context = { this.context }
    )

    val drunkDrivingPageState: DrunkDrivingPageState = DrunkDrivingPageState(
        DrunkDrivingPageStateCallback1(this@MainViewModel),
        DrunkDrivingPageStateCallback2(this@MainViewModel)
    )

    /***
     * Map 上熱點畫面
     */

    private val clickRequestHotspot = MutableStateFlow(false)

    private val cameraMoveRequestHotspot = MutableStateFlow(false)

    /***
     * Light Mode - Guide
     */

    var isNight by mutableStateOf(false)


    /**
     * A StateFlow drops a value equal to the current one, so setting the same text twice in a row
     * emits only once.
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
     * A copy taken at construction, so later changes to missionAcceptScreenNameList are not
     * reflected here.
     */
    val disableBackPageList = arrayListOf<String>().apply {
        addAll(
            missionAcceptScreenNameList
        )
        add("MonkeyPreDeparture")
        add("ReservationPoolDes")
    }

    val disableAnimateScreenNameList = arrayListOf<String>().apply {
        // Every MainSections constant name counts as a screen name here.
        addAll(MainSections.values().map { it.name })
        add("MissionComplete")
        add("MissionManualPaidDetail")
    }

    /***
     * Mission Complete state
     */

    val queryTeamState: QueryTeamState =
        QueryTeamState(
            QueryTeamStateCallback1(
                this@MainViewModel
            ),
            { message ->
                if (message != null) {
                    // A null message is ignored and leaves the current toast text unchanged.
                    toastMsgFlow.value = message
                }
            }
        )

    val missionCompleteState: MissionCompleteState = MissionCompleteState(
        MissionCompleteStateCallback1(this@MainViewModel),
        MissionCompleteStateCallback2(this@MainViewModel),
        MissionCompleteStateCallback3(this@MainViewModel),
        MissionCompleteStateCallback4(this@MainViewModel),
        MissionCompleteStateCallback5(this@MainViewModel),
        MissionCompleteStateCallback6(this@MainViewModel)
    )

    val cannedMessageEditState = CannedMessageEditState(
        dispatchWebApiRepository = mainApiRepository.dispatchWebApiRepository,
        callBack1 = CannedMessageEditStateCallback1(this@MainViewModel),
        callback2 = CannedMessageEditStateCallback2(
            this@MainViewModel
        )
    )

    val emergencySOSState: EmergencySOSState = EmergencySOSState(
        preferenceHelper = preferenceHelper,
        emergencySOSStateCallback = EmergencySOSStateCallback1(this@MainViewModel),
        toastMsgFlow = toastMsgFlow
    )

    /**
     * Shared Lazily with initial false, so it only starts tracking DriverState.needCheckP3031 once
     * the observer in init subscribes.
     */
    val needCheckP3031Flow: StateFlow<Boolean> =
        snapshotFlow { DriverState.needCheckP3031 }
            .mapLatest { needCheck ->
                needCheck
            }
            .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Read once from preferences and inverted, so it is true only while the indicator has not been
     * recorded as shown.
     */
    var isNeedShowMonkeyIndicator = !preferenceHelper.isHasShowMonkeyIndicator

    private val isSecurePageFlow: StateFlow<Boolean> =
        snapshotFlow { DriverState.isSecurePage }
            .mapLatest { isSecure ->
                isSecure
            }
            .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Bluetooth
     */

    val bleConnectFlow: StateFlow<Boolean> =
        snapshotFlow { DriverState.isBleConnect }
            .mapLatest { isConnect ->
                isConnect
            }
            .stateIn(viewModelScope, SharingStarted.Lazily, false)

    init {
        MessageSocketHandler.setCheckState(messageCheckState)

        // Runs once per ViewModel.
        mainApiRepository.fetchNoticeList(
            context = context,
            lifecycleScope = viewModelScope,

            sessionId = getSessionId() ?: "",
            updatedID = {
                preferenceHelper.updatedAppID = it
            },
            callback = { jobStatus, list ->

                if (jobStatus == JobStatus.JOB_STATUS_NORMAL) {
                    toastMsgFlow.value = context.getString(R.string.toast_notice_query_success)
                    // Success replaces the whole queue with the fetched list. On failure the queue
                    // keeps its previous contents and only a toast is shown.
                    noticeMsgQueue.clear()
                    noticeMsgQueue.addAll(list)
                } else {
                    toastMsgFlow.value = context.getString(R.string.toast_notice_query_failed)
                }
            },
            jobReason = {
                toastMsgFlow.value = it
            },
            log = {
                log.debug(it)
            }
        )

        // Skipped when no driver is set.
        ApplicationStateManager.driver?.setDriverEmergency(preferenceHelper.emergency)

        // The saved car-hotspot preference is applied only when the config enables hotspots.
        // Otherwise mapDataState keeps the value it was built with.
        if (enableBtnConfig.isEnableHotspot) {
            mapDataState.setEnableCarHotspot(preferenceHelper.isEnableCarHotspot)
        }

        changeTextSize(preferenceHelper.isFontSizeBig)

        // A missing config counts as not suspended.
        DriverState.setSuspensionHSRIVE(preferenceHelper.config?.isSuspensionHSRIVE ?: false)
        DriverState.setMapHeadUp(preferenceHelper.isMapHeadUp)


        // observeForever needs no LifecycleOwner; each emission copies the list into Compose
        // state.
        msgListLiveData.observeForever { list ->
            msgList = list
        }

        // A null count from the database is stored as 0.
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

        // This subscription is what starts the Lazily shared flow.
        needCheckP3031Flow.asLiveData().observeForever {
            if (it) {
                log.debug("needCheckP3031")
                reUpdateVer8State()
                // Resetting to false after handling lets a later true emit again. Both
                // snapshotFlow and StateFlow skip a value equal to the last one.
                DriverState.needCheckP3031 = false
            }
        }

        sheetState.setUpdateStateCallback()

        MissionAcceptState.setJetUrl(preferenceHelper.config?.fetUrl ?: "")

        viewModelScope.launch {
            // Collects for the lifetime of viewModelScope.
            reservationPoolNoticeState.reservationPoolNoticeFlow.collect {

                this@MainViewModel.log.debug("getReservationPoolNoticeFlow_$it")
                // Order and dialog notices pass title and content. The toast notice passes its
                // content only as toastMessage, with title and content null. Any other notice type
                // is dropped.
                when (it) {
                    is ReservationPoolNotice.OrderNotice -> {
                        reservationPoolHandle.getPreBook(
                            viewComponent = EnableBtnViewComponent.SHOW_BTN_NOTICE,
                            dismissNotice = it.dismissNotice,
                            title = it.title,
                            content = it.content,
                            toastMessage = null
                        )
                    }
                    is ReservationPoolNotice.NoticeWithToast -> {
                        reservationPoolHandle.getPreBook(
                            viewComponent = EnableBtnViewComponent.SHOW_BTN_TOAST,
                            dismissNotice = it.dismissNotice,
                            title = null,
                            content = null,
                            toastMessage = it.content
                        )
                    }
                    is ReservationPoolNotice.NoticeWithDialog -> {
                        reservationPoolHandle.getPreBook(
                            viewComponent = EnableBtnViewComponent.SHOW_DIALOG,
                            dismissNotice = it.dismissNotice,
                            title = it.title,
                            content = it.content,
                            toastMessage = null
                        )
                    }
                    else -> {}
                }
            }
        }

        viewModelScope.launch {
            snapshotFlow { DriverState.readerSwitch }
                .mapLatest { readerSwitch ->
                    readerSwitch
                }
                .collect { readerSwitch ->
                    launch {
                        // Each value runs in its own child coroutine, so a slow handler does not
                        // hold up collecting the next value.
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

}
