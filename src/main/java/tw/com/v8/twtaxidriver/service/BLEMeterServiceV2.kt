/*
 * Keeps two meter handlers, created on the first start command with the service as their data
 * listener. On ACTION_FETCH_DEVICE it picks the handler whose meterType equals the stored charger
 * type and starts its periodic scan. When no handler matches, it uses a type-0 handler whose scan
 * does nothing. Data from the handlers reaches onDataReceived and is re-sent as a local broadcast.
 */
package tw.com.v8.twtaxidriver.service

import android.os.Parcelable
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.IBinder

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList

import javax.inject.Inject

import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.model.meter.BLEHandler
import tw.com.v8.twtaxidriver.model.meter.BeaconMeterHandler
import tw.com.v8.twtaxidriver.model.meter.MeterHandler
import tw.com.v8.twtaxidriver.model.meter.MeterInfo
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * Dispatches meter scans to the handler matching the configured charger type
 * and broadcasts the received meter data locally.
 */
@AndroidEntryPoint(Service::class)
class BLEMeterServiceV2 : Hilt_BLEMeterServiceV2(), OnMeterReceiverListener {

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * Filled only when empty, so later start commands reuse the same two handler instances.
     */
    private val handlers = ArrayList<MeterHandler>()
    /**
     * Fallback returned by getHandler when no handler's type matches, so the caller never receives
     * null.
     */
    private val defaultHandle = object : MeterHandler {
        override fun getMeterType(): Int = 0

        override fun startPeriodScan() {

        }
    }

    override fun onDataReceived(info: MeterInfo) {
        val intent = Intent("ACTION_BLE_RECEIVED")
        // Receivers get the MeterInfo under the "info" extra, cast to Parcelable, through an
        // in-process LocalBroadcastManager broadcast.
        intent.putExtra("info", info as Parcelable)
        log.info("ACTION_METER_RECEIVED:${info.source}:${info.cmdDesc}:${info.fare}:${info.command}")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        log.debug("BLE V2 handle")
        if (handlers.size == 0) {
            handlers.add(BLEHandler(this, preferenceHelper, this))
            handlers.add(BeaconMeterHandler(this, preferenceHelper, this))
        }

        // Only ACTION_FETCH_DEVICE triggers work; any other or null action just keeps the service
        // running.
        when (intent?.action) {
            "ACTION_FETCH_DEVICE" -> {
                log.debug("action ACTION_FETCH_DEVICE")
                handleFetchDevice()
            }
        }
        // START_STICKY lets the system recreate the service after it is killed, with a null
        // intent, which ensures the handlers exist but starts no scan.
        return START_STICKY
    }

    /**
     * The charger type is read from preferences for each handler in list order, and the first
     * handler whose meterType matches wins.
     */
    fun getHandler(): MeterHandler {
        handlers.forEach {
            val type = preferenceHelper.getChargerType()
            if (type == it.meterType) {
                return it
            }
        }
        return defaultHandle
    }

    private fun handleFetchDevice() {
        getHandler().startPeriodScan()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        fun startFetchDevice(context: Context) {
            log.debug("BLE V2  startFetchDevice ")
            val intent = Intent(context, BLEMeterServiceV2::class.java)
            intent.action = "ACTION_FETCH_DEVICE"
            // A failure to start the service, such as an exception from startService, is recorded
            // to Crashlytics instead of being thrown to the caller.
            runCatching {
                context.startService(intent)
            }.onFailure {
                FirebaseCrashlytics.getInstance().recordException(it)
                log.debug("BLE V2 startFetchDevice error: ${it.message}")
            }
        }

        @JvmStatic
        fun getScanSettings(adapter: BluetoothAdapter): ScanSettings {
            // A report delay of 0 delivers each scan result immediately instead of batching, and
            // low-latency mode scans most aggressively.
            return ScanSettings.Builder().apply {
                setReportDelay(0)
                setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            }.build()
        }
    }

}
