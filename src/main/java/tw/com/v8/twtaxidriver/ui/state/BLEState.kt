/*
 * Process-wide Compose state for Bluetooth: a connected flag and a connection state code starting
 * at DISCONNECTED, plus a private untyped info value.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import tw.com.v8.twtaxidriver.enums.BLEStateCode

object BLEState {

    var isBluetoothConnect by mutableStateOf(false)

    var bleConnectState by mutableStateOf(BLEStateCode.DISCONNECTED)

    private var info by mutableStateOf<Any?>(null)

}
