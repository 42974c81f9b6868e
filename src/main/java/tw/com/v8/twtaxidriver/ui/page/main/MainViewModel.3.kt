package tw.com.v8.twtaxidriver.ui.page.main

import android.app.Application
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.AndroidViewModel
import com.weltavan.easycardicer.UsbDeviceCheck
import tw.com.v8.twtaxidriver.model.IveMsg

/**
 * Holds screen state as Compose state objects behind plain properties, so callers read and write
 * ordinary values while composables reading them still recompose on change.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Card reader phases shown on the main page, kept in readerStatusState.
     */
    enum class ReaderStatus {
        DISMISS, WAITING, READING, SIGNING,
    }

    /**
     * These are lateinit, so a property getter or setter used before its state is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var roadFareInputState: MutableState<String>
    private lateinit var mandatoryNavigateNameState: MutableState<String>
    private lateinit var routePageCodeState: MutableState<Int>
    private lateinit var reservationPoolJobIdListState: MutableState<List<String>>
    private lateinit var reservationPoolShowNoticeState: MutableState<Boolean>
    /**
     * The Long and Int specialised states are read through longValue and intValue, so the counters
     * are not boxed on each access.
     */
    private lateinit var connectDialogIDState: MutableLongState
    private lateinit var readerStatusState: MutableState<ReaderStatus>
    private lateinit var payingByMIDState: MutableState<Boolean>
    private lateinit var usbConnectStatusState: MutableState<UsbDeviceCheck.UsbConnectStatus>
    private lateinit var signOnRallaRioState: MutableState<Boolean>

    private lateinit var msgListState: MutableState<List<IveMsg>>
    /**
     * The unread count and the per-category counters are separate states. Updating one does not
     * change the others, so callers keep them consistent.
     */
    private lateinit var msgUnreadCountState: MutableIntState
    private lateinit var countMsgAllState: MutableIntState
    private lateinit var countMsgCentralState: MutableIntState
    private lateinit var countMsgReserveState: MutableIntState
    private lateinit var countMsgPaymentState: MutableIntState
    private lateinit var countMsgLackState: MutableIntState
    private lateinit var countMsgNormalState: MutableIntState
    private lateinit var countMsgViolationState: MutableIntState
    private lateinit var countMsgForwardState: MutableIntState
    private lateinit var countMsgAdState: MutableIntState

    private lateinit var bookmarkChosenState: MutableState<String>
    private lateinit var isNightState: MutableState<Boolean>

    /**
     * Every property below only forwards to its backing state and adds no checks or defaults.
     */
    var roadFareInput: String
        get() = roadFareInputState.value
        set(value) { roadFareInputState.value = value }

    var mandatoryNavigateName: String
        get() = mandatoryNavigateNameState.value
        set(value) { mandatoryNavigateNameState.value = value }

    var routePageCode: Int
        get() = routePageCodeState.value
        set(value) { routePageCodeState.value = value }

    /**
     * The list type is read-only, so changes go through assigning a whole new list. The state only
     * sees a new value when it is set.
     */
    var reservationPoolJobIdList: List<String>
        get() = reservationPoolJobIdListState.value
        set(value) { reservationPoolJobIdListState.value = value }

    var reservationPoolShowNotice: Boolean
        get() = reservationPoolShowNoticeState.value
        set(value) { reservationPoolShowNoticeState.value = value }

    var connectDialogID: Long
        get() = connectDialogIDState.longValue
        set(value) { connectDialogIDState.longValue = value }

    var readerStatus: ReaderStatus
        get() = readerStatusState.value
        set(value) { readerStatusState.value = value }

    var payingByMID: Boolean
        get() = payingByMIDState.value
        set(value) { payingByMIDState.value = value }

    var usbConnectStatus: UsbDeviceCheck.UsbConnectStatus
        get() = usbConnectStatusState.value
        set(value) { usbConnectStatusState.value = value }

    var signOnRallaRio: Boolean
        get() = signOnRallaRioState.value
        set(value) { signOnRallaRioState.value = value }

    /**
     * Same rule as reservationPoolJobIdList: assign a new list to publish changes.
     */
    var msgList: List<IveMsg>
        get() = msgListState.value
        set(value) { msgListState.value = value }

    var msgUnreadCount: Int
        get() = msgUnreadCountState.intValue
        set(value) { msgUnreadCountState.intValue = value }

    var countMsgAll: Int
        get() = countMsgAllState.intValue
        set(value) { countMsgAllState.intValue = value }

    var countMsgCentral: Int
        get() = countMsgCentralState.intValue
        set(value) { countMsgCentralState.intValue = value }

    var countMsgReserve: Int
        get() = countMsgReserveState.intValue
        set(value) { countMsgReserveState.intValue = value }

    var countMsgPayment: Int
        get() = countMsgPaymentState.intValue
        set(value) { countMsgPaymentState.intValue = value }

    var countMsgLack: Int
        get() = countMsgLackState.intValue
        set(value) { countMsgLackState.intValue = value }

    var countMsgNormal: Int
        get() = countMsgNormalState.intValue
        set(value) { countMsgNormalState.intValue = value }

    var countMsgViolation: Int
        get() = countMsgViolationState.intValue
        set(value) { countMsgViolationState.intValue = value }

    var countMsgForward: Int
        get() = countMsgForwardState.intValue
        set(value) { countMsgForwardState.intValue = value }

    var countMsgAd: Int
        get() = countMsgAdState.intValue
        set(value) { countMsgAdState.intValue = value }

    var bookmarkChosen: String
        get() = bookmarkChosenState.value
        set(value) { bookmarkChosenState.value = value }

    var isNight: Boolean
        get() = isNightState.value
        set(value) { isNightState.value = value }
}
