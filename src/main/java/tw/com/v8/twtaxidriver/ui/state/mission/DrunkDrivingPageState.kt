/*
 * Sends the socket requests for the DrunkDriving page, raising the matching DrunkDrivingOrderState
 * flag before each request. getSocketHelper is called per request, so when it returns null the
 * request is skipped but the flag stays set.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

import androidx.compose.runtime.mutableStateOf

import tw.com.v8.twtaxidriver.socket.SocketHelper

class DrunkDrivingPageState(private val getSocketHelper: () -> SocketHelper?,private val reUpdateVer8State: () -> Unit) {

    private val isShowPageState = mutableStateOf(false)

    fun setShowPage(boolean: Boolean) {
        isShowPageState.value = boolean
    }

    //可用狀態查詢
    fun vehicleStatusCheck() {
        DrunkDrivingOrderState.isCheckVehicleStatus = true
        getSocketHelper()?.requestCheckCanDispatch()
    }
    //送出前可用狀態查詢
    fun vehicleStatusCheckForSend() {
        DrunkDrivingOrderState.isCheckVehicleStatusForSend = true
        // Registers reUpdateVer8State as the callback DrunkDrivingOrderState runs when a P9016
        // wait times out, where it is held only weakly.
        DrunkDrivingOrderState.setCheckP3031Callback(reUpdateVer8State)
        getSocketHelper()?.requestCheckCanDispatch()
    }
    //取得當前位置
    fun getAddressForGPS() {
        DrunkDrivingOrderState.isCheckAddress = true
        getSocketHelper()?.requestGetAddressForGPS()
    }
}
