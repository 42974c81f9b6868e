/*
 * Keeps at most one receiver registered with LocalBroadcastManager for the GPS signal action, and
 * passes each received level to one callback stored in the companion. Both the registered instance
 * and the callback are static for the whole process. A repeated register call does nothing while
 * an instance is registered. Unregister clears the instance so that a later register creates a new
 * one. The callback is set apart from registration, and only the most recent one is invoked.
 */
package tw.com.v8.twtaxidriver.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import tw.com.v8.twtaxidriver.enums.GpsLevel

class GpsStatusChangedReceiver : BroadcastReceiver() {

    companion object {
        private var mGpsStsReceiver: GpsStatusChangedReceiver? = null
        private var callback: ((GpsLevel) -> Unit)? = null

        fun setGpsStatusReceiveListenser(callback: (GpsLevel) -> Unit) {
            GpsStatusChangedReceiver.callback = callback
        }

        fun registerGpsStatusChangedReceiver(context: Context) {
            if (mGpsStsReceiver == null) {
                mGpsStsReceiver = GpsStatusChangedReceiver().also { receiver ->
                    IntentFilter("ACTION_GPS_SIGNAL_CHANGED").apply {
                        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, this)
                    }
                }
            }
        }

        fun unregisterGpsStatusChangedReceiver(context: Context) {
            if (mGpsStsReceiver != null) {
                LocalBroadcastManager.getInstance(context)
                    .unregisterReceiver(mGpsStsReceiver!!)
                mGpsStsReceiver = null
            }
        }
    }

    override fun onReceive(ctx: Context, intent: Intent) {
        // The satellite count extra is not read here. If the level extra is missing, the value is
        // null and no callback runs, which is also what happens when no callback has been set.
        val gpsStatus = intent.getSerializableExtra("EXTRA_GPS_LEVEL") as GpsLevel?
        gpsStatus?.let {
            callback?.invoke(it)
        }
    }

}
