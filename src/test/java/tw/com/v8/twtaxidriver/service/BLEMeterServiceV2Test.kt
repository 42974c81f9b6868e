package tw.com.v8.twtaxidriver.service

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.ui.state.BLEState
import tw.com.v8.twtaxidriver.enums.BLEStateCode
import java.util.UUID

/**
 * Job 42: with the meter board on BLE as charger, the main screen starts BLEMeterServiceV2, whose
 * scan lets go a board whose frames name another car. With the beacon meter as charger, its scan
 * takes the car's meter advertisement (meter on), marks the meter connected and binds its address;
 * AirJoinCheckService, started beside it, keeps asking for the nearby ranks (P310A every 5 s).
 */
@RunWith(RobolectricTestRunner::class)
class BLEMeterServiceV2Test {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun beaconMeterAdvertisementIsTaken() {
        val context = AppHarness.context
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("charger_source", 1).commit()
        shadowOf(context as android.app.Application)
            .grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        shadowOf(context.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true)

        val main = AppHarness.loginToMain(rule)
        assertTrue(AppHarness.idleUntil { AppHarness.runStartedServices(); shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty() })
        val board = adapter.getRemoteDevice("AA:BB:CC:DD:EE:02")
        shadowOf(board).setName("WeltaVan")
        @Suppress("DEPRECATION")
        val found = ScanResult(board, null, -50, 0L)
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(1, found) }
        val gatt = shadowOf(board).bluetoothGatts.single()
        // the board has two notifying characteristics; the stack takes one GATT operation at a time and
        // answers later, so a descriptor write made while one is pending is dropped here
        val service = BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        repeat(2) { service.addCharacteristic(BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
            .apply { addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0)) }) }
        shadowOf(gatt).addDiscoverableService(service)
        val app = shadowOf(gatt).gattCallback
        val written = mutableListOf<BluetoothGattDescriptor>()
        var pending = false
        shadowOf(gatt).gattCallback = object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = app.onConnectionStateChange(g, status, newState)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)
            override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray) = app.onCharacteristicChanged(g, c, value)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) { if (!pending) { pending = true; written += d } }
        }
        shadowOf(gatt).notifyConnection(board.address)
        while (pending) { pending = false; app.onDescriptorWrite(gatt, written.last(), 0) }
        assertEquals("both notifications are turned on, one write at a time", service.characteristics.map { it.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")) }, written)
        // a heartbeat (STX C1, car no. at 10, ETX DLE at 54) of car TDA0002, not the driver's TDA-0001
        val frame = ByteArray(56).also { it[0] = 2; it[1] = 0xC1.toByte(); "TDA0002".toByteArray().copyInto(it, 10); it[54] = 3; it[55] = 0x10 }
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, BluetoothGattCharacteristic(UUID.randomUUID(), 0, 0), frame)
        assertTrue("the other car's board is let go, so the scan looks again", shadowOf(gatt).isClosed)

        // The driver picks the beacon meter.
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("charger_source", 2).commit()
        main.pause().resume()
        assertTrue(AppHarness.idleUntil { AppHarness.runStartedServices(); shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty() })

        val device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01")
        shadowOf(device).setName("WeltaVan")
        // flags, a 16-bit uuid list, then the meter's service data: 0E 16 66 77, pattern C2 (meter on), car no., fare
        val bytes = byteArrayOf(2, 1, 6, 3, 3, 0xAA.toByte(), 0xFE.toByte(), 0x0E, 0x16, 0x66, 0x77, 0, 0xC2.toByte()) +
            "TDA0001".toByteArray() + byteArrayOf(0, 85)
        val record = ScanRecord::class.java.getDeclaredMethod("parseFromBytes", ByteArray::class.java).invoke(null, bytes) as ScanRecord
        @Suppress("DEPRECATION")
        val result = ScanResult(device, record, -50, 0L)
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(1, result) }

        assertTrue(AppHarness.idleUntil { BLEState.bleConnectState == BLEStateCode.CONNECTED })
        assertEquals("AA:BB:CC:DD:EE:01",
            context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("bluetooth_address", null))
        val nearby = server.received("P310A").size
        assertTrue(AppHarness.idleUntil { server.received("P310A").size > nearby })

        // Bluetooth is turned off while the app is away: back on the main screen, it asks to turn it on.
        shadowOf(adapter).setEnabled(false)
        main.pause().resume()
        assertTrue("the main screen asks to turn Bluetooth on",
            AppHarness.awaitStartedActivity { it.action == BluetoothAdapter.ACTION_REQUEST_ENABLE } != null)
    }
}
