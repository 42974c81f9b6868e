package tw.com.v8.twtaxidriver.ui.page.main

import android.annotation.SuppressLint
import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.navigation.NavHostController
import com.google.android.gms.maps.model.LatLng
import com.weltavan.easycardicer.Icer
import com.weltavan.rd.ivecore.socket.SocketClient
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tw.com.v8.twtaxidriver.analytics.CompositeAnalyticsService
import tw.com.v8.twtaxidriver.analytics.UserPropertiesTracker
import tw.com.v8.twtaxidriver.enums.EnableBtnConfig
import tw.com.v8.twtaxidriver.enums.GpsLevel
import tw.com.v8.twtaxidriver.enums.ReaderStatus
import tw.com.v8.twtaxidriver.enums.UsbConnectStatus
import tw.com.v8.twtaxidriver.model.IveMsg
import tw.com.v8.twtaxidriver.model.LOCBookMark
import tw.com.v8.twtaxidriver.repository.DatabaseRepository
import tw.com.v8.twtaxidriver.repository.MainApiRepository
import tw.com.v8.twtaxidriver.repository.ReservationRepository
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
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
import tw.com.v8.twtaxidriver.ui.state.mission.MissionCompleteState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState
import tw.com.v8.twtaxidriver.ui.state.payment.T2P_PaymentStateObj
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolHandle
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolNoticeState
import tw.com.v8.twtaxidriver.utils.MIDProtocolHelper
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * Gets the Application rather than an Activity, and survives configuration changes. Every lateinit
 * field below throws UninitializedPropertyAccessException if read before it is assigned.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {

    companion object

    /**
     * The annotation only silences the lint check. It does not change lifetime, so whatever the
     * client references stays reachable until this ViewModel is cleared.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var socketClient: SocketClient

    private lateinit var mainApiRepository: MainApiRepository
    private lateinit var reservationRepository: ReservationRepository
    private lateinit var databaseRepository: DatabaseRepository

    private lateinit var preferenceHelper: PreferenceHelper
    private lateinit var midProtocolHelper: MIDProtocolHelper

    private lateinit var memberInfoPageState: MemberInfoPageState
    private lateinit var memberStarPageState: MemberStarPageState
    /**
     * Compose state: reads inside composables subscribe to it, and each write triggers
     * recomposition of those readers.
     */
    private var usbConnectStatus by mutableStateOf<UsbConnectStatus?>(null)


    private lateinit var messageCheckState: MessageCheckState

    private lateinit var webViewState: WebViewState
    private lateinit var assignPointPageState: AssignPointPageState
    private lateinit var sheetState: MainSheetState
    private var connectDialogID by mutableLongStateOf(0L)

    private lateinit var mainBottomSheetDialogState: MainBottomSheetDialogState
    private lateinit var mapDataState: MapDataState

    private lateinit var personalScreenState: PersonalScreenState
    private lateinit var missionPageState: MissionPageState
    private lateinit var missionCompleteState: MissionCompleteState
    private lateinit var queryTeamState: QueryTeamState
    private lateinit var drunkDrivingPageState: DrunkDrivingPageState
    private lateinit var emergencySOSState: EmergencySOSState
    private lateinit var cannedMessageEditState: CannedMessageEditState

    /**
     * Also a StateFlow, so setting the value it already holds is not seen by collectors.
     */
    private val isChangeHorizontalValue = MutableStateFlow(false)
    private var signOnRallaRio by mutableStateOf(false)
    private lateinit var fareState: FareState
    private lateinit var roadPaymentState: PaymentState
    private var payingByMID by mutableStateOf(false)

    private lateinit var t2PPaymentStateObj: T2P_PaymentStateObj

    private lateinit var eventManager: CompositeAnalyticsService
    private lateinit var userPropertiesTracker: UserPropertiesTracker
    /**
     * Starts null, so navigation calls have to handle the case where no controller has been set
     * yet.
     */
    private var navHostController: NavHostController? = null

    private lateinit var navigateNameFlow: StateFlow<String?>
    private lateinit var isUsbConnect: MutableStateFlow<Boolean>
    private var mandatoryNavigateName by mutableStateOf<String?>(null)
    private var routePageCode by mutableStateOf<String?>(null)
    private lateinit var mIcer: Icer
    private lateinit var disableBackPageList: ArrayList<String>
    private var readerStatus by mutableStateOf<ReaderStatus?>(null)

    private lateinit var enableBtnConfig: EnableBtnConfig
    /**
     * Both start null, so any comparison against the previous request has to handle the first one.
     */
    private var lastRequestLatLng: LatLng? = null
    private var lastGpsLevel: GpsLevel? = null
    private lateinit var clickRequestHotspot: MutableStateFlow<Boolean>
    private lateinit var cameraMoveRequestHotspot: MutableStateFlow<Boolean>

    private lateinit var missionProcessScreenNameList: ArrayList<String>
    private lateinit var missionAcceptScreenNameList: ArrayList<String>
    private lateinit var disableAnimateScreenNameList: ArrayList<String>

    private lateinit var msgListLiveData: LiveData<List<IveMsg>>
    private lateinit var msgUnreadCountLiveData: LiveData<Int>

    private lateinit var countMsgAllLiveData: LiveData<Int>
    private lateinit var countMsgCentralLiveData: LiveData<Int>
    private lateinit var countMsgReserveLiveData: LiveData<Int>
    private lateinit var countMsgPaymentLiveData: LiveData<Int>
    private lateinit var countMsgLackLiveData: LiveData<Int>
    private lateinit var countMsgNormalLiveData: LiveData<Int>
    private lateinit var countMsgViolationLiveData: LiveData<Int>
    private lateinit var countMsgForwardLiveData: LiveData<Int>
    private lateinit var countMsgAdLiveData: LiveData<Int>

    /**
     * Counts start at 0 and stay there until assigned, so the UI shows zero before the first value
     * arrives.
     */
    private var msgUnreadCount by mutableIntStateOf(0)
    private var msgList by mutableStateOf<List<IveMsg>>(emptyList())
    private lateinit var messageDetail: MessageDetail

    private var countMsgAll by mutableIntStateOf(0)
    private var countMsgCentral by mutableIntStateOf(0)
    private var countMsgReserve by mutableIntStateOf(0)
    private var countMsgPayment by mutableIntStateOf(0)
    private var countMsgLack by mutableIntStateOf(0)
    private var countMsgNormal by mutableIntStateOf(0)
    private var countMsgViolation by mutableIntStateOf(0)
    private var countMsgForward by mutableIntStateOf(0)
    private var countMsgAd by mutableIntStateOf(0)

    private var bookmarkChosen by mutableStateOf<LOCBookMark?>(null)

    /**
     * Plain var, not Compose state, so writing it never triggers recomposition; the same holds for
     * the other plain flags here.
     */
    private var isCheckedRootedMsg: Boolean = false

    private var isRoadFareInputPage = false


    //是否進行預約單提醒
    private lateinit var reservationPoolNoticeState: ReservationPoolNoticeState
    /**
     * Starts empty; with mutableStateOf, a new list must be assigned, because mutating a list in
     * place is not observed.
     */
    private var reservationPoolJobIdList by mutableStateOf<List<String>>(emptyList())
    private var reservationPoolShowNotice by mutableStateOf(false)
    private var isCheckPoolApiIntervalSec = false

    private var isNeedShowMonkeyIndicator = false

    private var roadFareInput by mutableStateOf("")

    private var firstTimeDisplayHotspot = false

    private var isNight by mutableStateOf(false)

    /**
     * Held weakly, so this field never keeps the SocketHelper alive; get() can return null once it
     * is collected, and every use has to null-check it.
     */
    private var socketHelperWeakReference: WeakReference<SocketHelper>? = null

    private var isFirstStartVoiceService = false

    private lateinit var needCheckP3031Flow: StateFlow<Boolean>

    /**
     * StateFlow conflates equal values, so emitting the same message twice in a row does not
     * notify collectors again; reset to null in between if a repeat must show.
     */
    private val toastMsgFlow = MutableStateFlow<String?>(null)

    private var isOfflineHaveSchedule = false
    private var isReserveHaveSchedule = false

    /**
     * Built eagerly with the ViewModel, unlike the lateinit fields, so it is usable immediately.
     */
    private val reservationPoolHandle = ReservationPoolHandle()

    /**
     * Not observable state; readers see only the value current at the moment they read.
     */
    private var aspxAuth: String? = null
    private var meterFareActionStr:String? = null

    private lateinit var isSecurePageFlow: StateFlow<Boolean>


    private lateinit var bleConnectFlow: StateFlow<Boolean?>

}
