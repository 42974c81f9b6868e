package tw.com.v8.twtaxidriver.service

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.weltavan.rd.ivecore.model.mid.MIDPayResult
import com.weltavan.rd.ivecore.socket.SocketClient
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.json.JSONArray
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.extension.getLog
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.IveMsg
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolNoticeState
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

@AndroidEntryPoint
class SocketService : Hilt_SocketService(), SocketClient.ConnectListener {

    @Inject
    lateinit var socketClient: SocketClient

    @Inject
    lateinit var socketHelper: SocketHelper

    private var midPayResults: ArrayList<MIDPayResult>? = null
    private var playedSoundTimestamp: Long = 0

    private val msgs = hashMapOf<String, IveMsg>()
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val checkHeartbeat = Runnable {
        val curTime = Calendar.getInstance().timeInMillis
        val diffTime = curTime - ApplicationStateManager.heartBeatTimeLocal
        // 大於等於兩分鐘沒收到心跳 每分鐘提醒
        if (diffTime >= 1000 * 60 * 2) {
            broadcastUpdate(
                "ACTION_SHOW_TOAST_MESSAGE",
                getString(R.string.heartbeat_no_receive_message ,
                          TimeUnit.MILLISECONDS.toMinutes(diffTime)
                ))
            sendCheckHeartbeat(1000L * 60)
        }
    }

    @Inject
    lateinit var eventManager: AnalyticsService

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    @Inject
    lateinit var reservationPoolNoticeState: ReservationPoolNoticeState

    private fun handleOtherCarSearch(param: String) {
        try {
            getLog().error("handleOtherCarSearch $param")
            val jsonArray = JSONArray(param)
            val jobId = jsonArray.getString(0)
            val msg = jsonArray.getString(1)
            // Keeps the text after the first full-width colon and splits it on full-width commas.
            // A message without a colon throws here and is only recorded to Crashlytics.
            val drivers = msg.split("：")[1].split("，")
            val searchDrivers = arrayListOf<String>()
            // Drops repeated names but keeps first-seen order.
            drivers.forEach {
                if(!searchDrivers.contains(it)) {
                    searchDrivers.add(it)
                }
            }
            ApplicationStateManager.job?.let {
                // Applied only when the current job's id matches. A stale or foreign job id is
                // ignored.
                if (it.id == jobId) {
                    it.otherCarSearches = searchDrivers
                }
            }
        } catch (e: Throwable) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.recordException(e)
        }
    }

    override fun onCreate() {
        super.onCreate()
        getLog().debug(" receiver onStartCommand : on create ")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the pending heartbeat check so it cannot run after the service is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        getLog().debug(" receiver onStartCommand :$action")
        // START_STICKY restarts can pass a null intent, so action may be null. The listener is
        // still set on every start.
        socketClient.setBGConnectListener(this)
        return Service.START_STICKY
    }

    fun broadcastExtras(action: String, extras: Bundle?) {
        val intent = Intent(action)
        extras?.let {
            intent.putExtras(it)
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    fun broadcastUpdate(action: String, data: String) {
        val intent = Intent(action)
        // An empty string adds no "response" extra.
        if (!TextUtils.equals(data, "")) intent.putExtra("response", data)

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }


    private fun broadcastMessageHSRIVE(data: String, backgroundColor: Int) {
        val intent = Intent("ACTION_SHOW_MESSAGE_BG_COLOR")
        if (!TextUtils.equals(data, "")) {
            intent.putExtra("response", data)
        }
        // A value of -1 means no colour extra is sent.
        if (backgroundColor != -1) {
            intent.putExtra("message_bg_color", backgroundColor)
        }
        intent.putExtra("duration", 16000L)

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun broadcastHSRIVEPageMessage(dataList: ArrayList<String>?) {

        val intent = Intent("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_MESSAGE")

        dataList?.let {
            intent.putStringArrayListExtra("message_list", it)
        }

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }


    private fun sendCheckHeartbeat(delayMillis: Long) {
        // Removing first leaves at most one pending check, however often this is called.
        handler.removeCallbacks(checkHeartbeat)
        handler.postDelayed(checkHeartbeat, delayMillis)
    }

    companion object
}
