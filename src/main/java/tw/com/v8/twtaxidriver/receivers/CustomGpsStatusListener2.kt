/*
 * Turns GNSS satellite status callbacks into local broadcasts that carry a coarse signal level and
 * a satellite count. Each status update counts the satellites used in the current fix, maps that
 * count to a GpsLevel and broadcasts both. Start and stop send fixed levels with a count of zero.
 * GpsStatusChangedReceiver listens for the same action string, so the action and extra keys must
 * match on both sides.
 */
package tw.com.v8.twtaxidriver.receivers

import android.content.Context
import android.content.Intent
import android.location.GnssStatus

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import tw.com.v8.twtaxidriver.enums.GpsLevel

class CustomGpsStatusListener2(
    private val context: Context
) : GnssStatus.Callback() {

    companion object {}

    override fun onSatelliteStatusChanged(status: GnssStatus) {
        var usedInFixCount = 0

        for (i in 0 until status.satelliteCount) {
            if (status.usedInFix(i)) {
                usedInFixCount++
            }
        }

        // Fewer than 4 used satellites gives RARE, 4 to 6 gives LOW, 7 to 8 gives MEDIUM, and 9 or
        // more gives HIGH. For example, 5 gives LOW and 9 gives HIGH.
        var level = if (usedInFixCount < 4) {
            GpsLevel.RARE
        } else if (usedInFixCount <= 6) {
            GpsLevel.LOW
        } else if (usedInFixCount <= 8) {
            GpsLevel.MEDIUM
        } else {
            GpsLevel.HIGH
        }

        sendBroadcast(level, usedInFixCount)
    }

    /**
     * GPS 衛星訊號開始時回呼
     */
    override fun onStarted() {
        sendBroadcast(GpsLevel.RARE)
    }

    /**
     * GPS 衛星訊號停止時回呼
     */
    override fun onStopped() {
        sendBroadcast(GpsLevel.NON)
    }

    /**
     * 傳送廣播給GpsStatusChangedReceiver接收
     */
    private fun sendBroadcast(gpsLevel: GpsLevel, satelliteCount: Int = 0) {
        // The level goes in as a Serializable enum extra, which the receiver reads back with
        // getSerializableExtra.
        Intent("ACTION_GPS_SIGNAL_CHANGED").also {
            it.putExtra("EXTRA_GPS_LEVEL", gpsLevel)
            it.putExtra("EXTRA_GPS_SATELLITE_COUNT", satelliteCount)
        }.apply {
            LocalBroadcastManager.getInstance(context).sendBroadcast(this)
        }
    }
}
