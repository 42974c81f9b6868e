/*
 * Tracks device connection state for a status dialog and decides whether a disconnect icon should
 * blink. Which of the GPS, MID, MPOS and Bluetooth indicators are visible is fixed at
 * construction. Each update method changes its own fields and then re-runs
 * checkDeviceDisconnectTwinkleIcon.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import java.util.BitSet

import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.enums.GpsLevel

class DeviceStatusDialogState(private val deviceSelectionBitSet: BitSet) {
    var isMIDConnect by mutableStateOf(false)
    var isMPOSConnect by mutableStateOf(false)
    var gpsLevel by mutableStateOf(GpsLevel.NON) // 預設無訊號
    var deviceDisconnectTwinkleIcon by mutableStateOf(false)
    var gpsVisible by mutableStateOf(false)
    var midVisible by mutableStateOf(false)
    var mposVisible by mutableStateOf(false)
    var bluetoothVisible by mutableStateOf(false)

    init {
        // Bits 0 to 3 map to GPS, MID, MPOS and Bluetooth. A bit past the set's length reads
        // false, so an empty BitSet hides all four.
        gpsVisible = deviceSelectionBitSet.get(0)
        midVisible = deviceSelectionBitSet.get(1)
        mposVisible = deviceSelectionBitSet.get(2)
        bluetoothVisible = deviceSelectionBitSet.get(3)
    }

    fun updateGpsStatus(level: GpsLevel, app: TaxiApplication) {
        this.gpsLevel = level
        checkDeviceDisconnectTwinkleIcon(app)
    }

    fun updateMIDandMposConnectStatus(app: TaxiApplication) {
        updateMIDStatus(app)
        updateMposConnectStatus(app)
        checkDeviceDisconnectTwinkleIcon(app)
    }

    private fun updateMIDStatus(app: TaxiApplication) {
        isMIDConnect = TaxiApplication.isEquipMID() && !app.getState().isMposStateExpire()
    }

    private fun updateMposConnectStatus(app: TaxiApplication) {
        isMPOSConnect = isMposConnect(app)
    }

    private fun isMposConnect(app: TaxiApplication): Boolean {
        // Connected requires the OK flag, a non-expired state and at least one recorded update.
        return app.getState().isMposOK && !app.getState()
            .isMposStateExpire() && app.getState().lastMposUpdate != -1L
    }

    /**
     * Checks in a fixed order and stops at the first visible device that fails: GPS with no
     * signal, then an equipped MID whose state has expired, then Bluetooth disconnected on a
     * non-MID unit, then MPOS not connected. Only when none fails is the icon turned off.
     */
    fun checkDeviceDisconnectTwinkleIcon(app: TaxiApplication) {
        if (gpsVisible) {
            if (gpsLevel == GpsLevel.NON) {
                deviceDisconnectTwinkleIcon = true
                return
            }
        }
        if (midVisible && TaxiApplication.isEquipMID()) {
            if (app.getState().isMposStateExpire()) {
                deviceDisconnectTwinkleIcon = true
                return
            }
        }
        if (bluetoothVisible && !TaxiApplication.isEquipMID() && !BLEState.isBluetoothConnect) {
            deviceDisconnectTwinkleIcon = true
            return
        }
        if (mposVisible && !isMposConnect(app)) {
            deviceDisconnectTwinkleIcon = true
            return
        }
        deviceDisconnectTwinkleIcon = false
    }
}
