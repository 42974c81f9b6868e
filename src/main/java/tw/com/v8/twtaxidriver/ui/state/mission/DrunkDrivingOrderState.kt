/*
 * Keeps the state for placing a DrunkDriving order in a singleton, so every caller shares one copy
 * of the passenger fields, the address and the request flags. Text and flags are Compose snapshot
 * state, while addressObj, the timer subscription and the callback are plain fields that never
 * trigger recomposition. waitP9016 sets isWaitP9016 and starts a 20-second timer, and stopWait9016
 * ends the wait. If the timer fires first, it sets isNeedCheckP3031, stops the wait and runs the
 * callback given to setCheckP3031Callback. init resets the order data and the timer but not the
 * vehicle-status or page flags, two of which drunkDrivingPageInit clears.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

import androidx.compose.runtime.mutableStateOf

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.model.GeocodeObj

object DrunkDrivingOrderState {

    /**
     * Holds the current 20-second timer; it is disposed before a new one starts, so at most one
     * timeout is pending, and it is disposed again on stop or init.
     */
    private var serviceRequestDisposable: Disposable? = null
    /**
     * Held weakly, so on timeout the callback runs only if something else still references it;
     * clearCheckP3031Callback and init replace it with an empty reference.
     */
    private var checkP3031Callback: WeakReference<(() -> Unit)?> = WeakReference(null)


    var passengerName: String
        set(value) {
            passengerNameState.value = value
        }
        get() = passengerNameState.value

    private val passengerNameState = mutableStateOf("")

    var passengerPhone: String
        set(value) {
            passengerPhoneState.value = value
        }
        get() = passengerPhoneState.value

    private val passengerPhoneState = mutableStateOf("")

    var passengerPhoneErrorMsg: String
        set(value) {
            passengerPhoneErrorMsgState.value = value
        }
        get() = passengerPhoneErrorMsgState.value

    private val passengerPhoneErrorMsgState = mutableStateOf("")

    var remark: String
        set(value) {
            remarkState.value = value
        }
        get() = remarkState.value

    private val remarkState = mutableStateOf("")

    var currentLocAddress: String
        set(value) {
            currentLocAddressState.value = value
        }
        get() = currentLocAddressState.value

    private val currentLocAddressState = mutableStateOf("")

    /**
     * Changed only through setGeocodeObj and init; it is not snapshot state, so reading it in a
     * composable does not recompose on change, and currentLocAddress carries the visible text.
     */
    var addressObj: GeocodeObj? = null
        private set

    var isDisplayMode: Boolean
        set(value) {
            isDisplayModeState.value = value
        }
        get() = isDisplayModeState.value

    private val isDisplayModeState = mutableStateOf(false)

    var isCheckAddress: Boolean
        set(value) {
            isCheckAddressState.value = value
        }
        get() = isCheckAddressState.value

    private val isCheckAddressState = mutableStateOf(false)

    var isWaitP9016: Boolean
        set(value) {
            isWaitP9016State.value = value
        }
        get() = isWaitP9016State.value

    private val isWaitP9016State = mutableStateOf(false)


    var isNeedCheckP3031: Boolean
        set(value) {
            isNeedCheckP3031State.value = value
        }
        get() = isNeedCheckP3031State.value

    private val isNeedCheckP3031State = mutableStateOf(false)
    
    var isCheckVehicleStatusForSend: Boolean
        set(value) {
            isCheckVehicleStatusForSendState.value = value
        }
        get() = isCheckVehicleStatusForSendState.value

    private val isCheckVehicleStatusForSendState = mutableStateOf(false)

    var isCheckVehicleStatus: Boolean
        set(value) {
            isCheckVehicleStatusState.value = value
        }
        get() = isCheckVehicleStatusState.value

    private val isCheckVehicleStatusState = mutableStateOf(false)

    var isNeedToDrunkDrivingOrderPage: Boolean
        set(value) {
            isNeedToDrunkDrivingOrderPageState.value = value
        }
        get() = isNeedToDrunkDrivingOrderPageState.value

    private val isNeedToDrunkDrivingOrderPageState = mutableStateOf(false)

    fun drunkDrivingPageInit() {
        isCheckVehicleStatus = false /*可用狀態查詢*/
        isNeedToDrunkDrivingOrderPage = false /*是否進入酒後代駕頁面*/
    }

    fun setCheckP3031Callback(callback: () -> Unit) {
        checkP3031Callback = WeakReference(callback)
    }

    /**
     * Calling this again before the timeout restarts the full 20 seconds rather than adding a
     * second timer.
     */
    fun waitP9016() {
        isWaitP9016 = true
        startServiceWaitRequest()
    }

    private fun startServiceWaitRequest() {
        serviceRequestDisposable?.dispose()
        // Observable.timer emits once, on RxJava's computation scheduler by default, so the block
        // below runs off the main thread; stopWait9016 inside it disposes this same subscription
        // after its single emission.
        serviceRequestDisposable = Observable.timer(20, TimeUnit.SECONDS)
            .subscribe {
                isNeedCheckP3031 = true
                stopWait9016()
                log.debug("handleJobAssign timer out check")
                checkP3031Callback.get()?.invoke()
            }
    }

    /**
     * With no timer pending, the null-safe dispose does nothing and only the flag is cleared; the
     * disposable is not nulled, so a later dispose has no further effect.
     */
    fun stopWait9016() {
        isWaitP9016 = false
        serviceRequestDisposable?.dispose()
    }

    fun setGeocodeObj(addressObj: GeocodeObj) {
        this.addressObj = addressObj
        // A null address is shown as an empty string, while addressObj still keeps the object.
        currentLocAddress = addressObj.address ?: ""
    }

    /**
     * Resets passenger fields, address, display and wait flags, cancels any pending timer and
     * drops the callback; isCheckVehicleStatus, isCheckVehicleStatusForSend and
     * isNeedToDrunkDrivingOrderPage keep their values.
     */
    fun init() {
        initPassengerInfo()
        currentLocAddress = ""
        addressObj = null
        isDisplayMode = false
        isCheckAddress = false
        isWaitP9016 = false
        isNeedCheckP3031 = false
        serviceRequestDisposable?.dispose()
        serviceRequestDisposable = null
        clearCheckP3031Callback()
    }

    fun clearCheckP3031Callback() {
        this.checkP3031Callback = WeakReference(null)
    }

    fun initPassengerInfo() {
        passengerName = ""
        passengerPhone = ""
        passengerPhoneErrorMsg = ""
        remark = ""
    }

}
