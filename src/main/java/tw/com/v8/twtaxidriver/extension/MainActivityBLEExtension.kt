/*
 * Starts the BLE meter flow for MainActivity when preferences mark the device as a BLE charger.
 * initBLEFlow checks that preference, and initBLEMeterObserver checks it again.
 * initBLEMeterObserver then needs charger type 1 or 2, a Bluetooth service and, on Android 12+,
 * scan and connect permissions. If permissions are missing, it launches a request guarded by an
 * in-flight flag and returns without fetching. Otherwise it asks to enable Bluetooth when the
 * adapter is off, runs the disconnect callback and starts the device fetch.
 */
package tw.com.v8.twtaxidriver.extension

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import org.slf4j.Logger

import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.service.BLEMeterServiceV2
import tw.com.v8.twtaxidriver.ui.page.main.MainActivity

fun MainActivity.initBLEFlow(log: Logger, onBleDisConnected: () -> Unit){
    if(preferenceHelper.isBleCharger()) {
        initBLEMeterObserver(log, onBleDisConnected)
    }
}
private fun MainActivity.initBLEMeterObserver(log: Logger, onBleDisConnected: () -> Unit){
    log.debug("initBLEMeterObserver: start")
    if (!preferenceHelper.isBleCharger()) {
        log.debug("initBLEMeterObserver: not ble charger, driver: ${ApplicationStateManager.driver != null}")
        return
    }
    log.debug("initBLEMeterObserver: not mid")
    val chargerMode = preferenceHelper.getChargerType()
    // Only the two BLE charger types (1 and 2) use the BLE meter
    if (chargerMode != 1 &&
        chargerMode != 2)
        // For example, a charger type of 0 or 3 stops here without touching Bluetooth.
        return
    log.debug("initBLEMeterObserver: preference is CHARGER_SOURCE_BLE")
    // A missing Bluetooth system service is logged as a warning and ends the flow.
    val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as
            BluetoothManager?
    if (bluetoothManager == null) {
        log.warn("BluetoothAdapter is null, shouldn't happened")
        return
    }
    val bluetoothAdapter = bluetoothManager.adapter
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
            ||
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_SCAN
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            // Repeat calls while a request is pending return early, so permission dialogs are not
            // launched twice.
            if (isBlePermissionRequestInFlight) {
                log.debug("initBLEMeterObserver: BLE permission request already in flight")
                return
            }

            markBlePermissionRequestInFlight()
            requestMultiplePermissions.launch(
                arrayOf<String>(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                )
            )
            return
        }
    }
    // The enable request is launched but not awaited, so the fetch below starts even while
    // Bluetooth is still off.
    if (!bluetoothAdapter.isEnabled) {
        val enableBluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        requestBluetooth.launch(enableBluetoothIntent)
    }

    // The disconnect callback runs before each fetch is started.
    onBleDisConnected()

    BLEMeterServiceV2.startFetchDevice(this)
}
