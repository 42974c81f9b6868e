package tw.com.v8.twtaxidriver.service

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.weltavan.rd.ivecore.model.mid.MIDPayResult
import com.weltavan.rd.ivecore.socket.SocketClient
import com.weltavan.rd.ivecore.util.FirebaseUtil

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.analytics.MixpanelSuperPropertiesKey
import tw.com.v8.twtaxidriver.database.AppDatabase
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.IveMsg
import tw.com.v8.twtaxidriver.model.MonkeyCtrlData
import tw.com.v8.twtaxidriver.model.meter.BLEMeterInfo
import tw.com.v8.twtaxidriver.ui.state.mission.MonkeyStatusType
import tw.com.v8.twtaxidriver.utils.MIDFeedbackObject
import tw.com.v8.twtaxidriver.utils.MIDProtocolHelper
import tw.com.v8.twtaxidriver.utils.NotificationUtil

// Handles incoming PID messages, meter broadcasts, pay results and
// Mixpanel monkey status labels.
@AndroidEntryPoint
class SocketService : Service(), SocketClient.ConnectListener {

    /**
     * Keyed by msgSN to drop repeated messages; entries older than two hours are pruned.
     */
    private val msgs: HashMap<String, IveMsg> = HashMap()
    private var midPayResults: ArrayList<MIDPayResult>? = arrayListOf()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun handlePID02(mfo: MIDFeedbackObject) {
        // body[4] and body[5] are "1"/other flags, body[6] is stored as-is in the application state
        try {
            if (mfo.body.size < 4) {
                return
            }

            // Nothing is updated when applicationContext is not a TaxiApplication.
            if (applicationContext is TaxiApplication) {
                val app = applicationContext as TaxiApplication
                val isOver = TextUtils.equals("1", mfo.body[5])
                val isNormal = TextUtils.equals("1", mfo.body[4])

                // 更新司機狀態
                val driver_intent = Intent("ACTION_DRIVR_STATUS_UPDATE")
                LocalBroadcastManager.getInstance(this).sendBroadcast(driver_intent)
                log.debug("ACTION_DRIVER_STATUS_UPDATE")

                // The save is skipped when state is null; the timestamp is the receipt time in
                // milliseconds.
                app.state?.saveFromPID02Info(
                        isNormal,
                        isOver,
                        mfo.body[6],
                        Date().time
                )
            }
        } catch (e: Throwable) {
            // Errors are reported to Crashlytics and not rethrown, so one bad PID02 does not stop
            // the service.
            FirebaseCrashlytics.getInstance().recordException(e)
            log.error("handlePID02", e)
        }
    }


    private fun handleIveMsg(msg: IveMsg, btnAvailable: Boolean, isPlaySound: Boolean = true): Boolean {
        // A msgSN already in the cache is not handled again, but confirmation is still sent when
        // btnAvailable is false so the server is not left waiting; returning true tells the caller
        // it was a repeat.
        if (msgs.containsKey(msg.msgSN)) {
            if (!btnAvailable) {
                socketHelper.messageConfirm(msg.msgSN)
            }
            log.error("Already handled this msg : ${msg.msgSN}, skipped. (still send confirm for preventing server got never confirmed.) ")
            return true
        }

        if (!btnAvailable) {
            socketHelper.messageConfirm(msg.msgSN)
        }

        // The message is cached before it is saved and broadcast, so a later copy with the same
        // msgSN is caught by the check above.
        msgs[msg.msgSN] = msg

        // Only messages with autoSave "Y" are persisted. The insert runs on the io scheduler, and
        // its result is not observed.
        if (TextUtils.equals(msg.autoSave, "Y")) {
            AppDatabase.get(applicationContext)
                    .msgDao()
                    .insert(msg)
                    .subscribeOn(Schedulers.io())
                    .subscribe()
        }

        val json: String = Gson().toJson(msg)
        socketHelper.broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RECEIVE_MSG", json)

        log.info(" ACTION_SOCKET_RECEIVE_MSG , body: $json")

        if (isPlaySound) {
            VoiceService.playingNotification(this, R.raw.message_important, "公司車機簡訊", 4, true)
        }

        val mNotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        NotificationUtil.generateNotification2(this, mNotificationManager,
                3,
                "msg",
                msg.typeName,
                "["+msg.typeNameSafe+"]" + msg.content,
                null)

        // Pruning runs only when a new message is accepted, so the cache never shrinks while no
        // messages arrive.
        cleanExpiredMsgCache()

        return false
    }

    private fun cleanExpiredMsgCache() {
        // Iterates over a copy of the keys because entries are removed from msgs inside the loop.
        val set: HashSet<String> = HashSet<String>(msgs.keys)
        val now = Date().time
        for (key in set) {
            if (msgs.containsKey(key)) {
                val msg = msgs[key]

                // The cutoff is 2 * 60 * 60 * 1000 = 7,200,000 ms, so a message is dropped on the
                // first new message that arrives more than two hours after its receiveTime.
                if (now - msg!!.receiveTime > 2 * 60 * 60 * 1000) // 2 小時
                {
                    log.debug("clean cache:$key")
                    msgs.remove(key)
                }
            }
        }
    }

    override fun onConnect() {}
    override fun onDisconnect() {}

    private fun handlePID15(mfo : MIDFeedbackObject) {
        // body[3] is a running counter; feedback older than the last one seen is skipped
        if (mfo.body.size >= 4) {
            val tmp = mfo.body[3].toLong()

            // Equal counters still pass. With midCount 5, feedback 4 is skipped, while 5 and 6 are
            // handled and 6 becomes the new count.
            if (tmp < MIDProtocolHelper.midCount) {
                log.debug("skip midFeedback because [3]: $tmp < ${MIDProtocolHelper.midCount}")
                FirebaseUtil.logEvent(this, "skip-midFeedback")
                return
            }
            MIDProtocolHelper.midCount = tmp
        }

        // Keys other than the three below fall through with no broadcast and no super property
        // change.
        when (mfo.body[1]) {
            "meter.on" -> {
                log.debug("## PID_15_DUMP_METER_ON ...")
                // Meter on, off and fare share the "ACTION_BLE_RECEIVED" action and "info" extra;
                // receivers tell them apart only by the byte code.
                val info: BLEMeterInfo =
                        BLEMeterInfo("MID", (-62).toByte(), 0, null)
                val meterStatusEvent = Intent("ACTION_BLE_RECEIVED")
                meterStatusEvent.putExtra("info", info)
                LocalBroadcastManager.getInstance(this).sendBroadcast(meterStatusEvent)
                eventManager.setSuperProperties(mapOf(MixpanelSuperPropertiesKey.METER_STATUS.value to "on"))
            }
            "meter.off" -> {
                log.debug("## PID_15_DUMP_METER_OFF ...")
                val info: BLEMeterInfo =
                        BLEMeterInfo("MID", (-63).toByte(), 0, null)
                val meterStatusEvent = Intent("ACTION_BLE_RECEIVED")
                meterStatusEvent.putExtra("info", info)
                LocalBroadcastManager.getInstance(this).sendBroadcast(meterStatusEvent)
                eventManager.setSuperProperties(mapOf(MixpanelSuperPropertiesKey.METER_STATUS.value to "off"))
            }
            "meter.fare" -> {
                log.debug("## PID_15_DUMP_FARE ...")
                if (mfo.body.size > 2) {
                    val fare: BLEMeterInfo = BLEMeterInfo(
                            "MID",
                            (-76).toByte(),
                            mfo.body[2].toInt(),
                            null
                    )
                    val fare_intent = Intent("ACTION_BLE_RECEIVED")
                    fare_intent.putExtra("info", fare)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(fare_intent)
                    eventManager.setSuperProperties(mapOf(MixpanelSuperPropertiesKey.METER_STATUS.value to "fare"))
                }
            }
        }
    }

    /**
     * A null or unrecognised status maps to an empty string.
     */
    private fun getMixpanelMonkeyStatus(monkeyStatus: Int?): String {
        return when (monkeyStatus) {
            MonkeyStatusType.OFF.value -> getString(R.string.mixpanel_string_monkey_status_off)
            MonkeyStatusType.AUTO_PAUSED.value -> getString(R.string.mixpanel_string_monkey_status_auto_paused)
            MonkeyStatusType.AUTO_ON.value -> getString(R.string.mixpanel_string_monkey_status_auto_on)
            MonkeyStatusType.MANUAL_PAUSED.value -> getString(R.string.mixpanel_string_monkey_status_manual_paused)
            MonkeyStatusType.MANUAL_ON.value -> getString(R.string.mixpanel_string_monkey_status_manual_on)
            else -> ""
        }
    }

    private fun getMixpanelMonkeyStatus(monkeyCtrlData: MonkeyCtrlData): String {
        // When the control is unavailable, disabledBtn true reports invisible and false reports
        // disabled. A null disabledBtn or an available control falls back to the monkeyStatus
        // label.
        return if (monkeyCtrlData.isAvailable.not() && monkeyCtrlData.disabledBtn == true) {
            getString(R.string.mixpanel_string_monkey_status_invisible)
        } else if (monkeyCtrlData.isAvailable.not() && monkeyCtrlData.disabledBtn == false) {
            getString(R.string.mixpanel_string_monkey_status_disable)
        } else {
            getMixpanelMonkeyStatus(monkeyCtrlData.monkeyStatus)
        }
    }

    private fun handlePID22(mfo : MIDFeedbackObject) {
        try {
            val payResult =
                Intent("ACTION_PAY_RESULT_WITH_MESSAGE")
            // Fields from index 7 on are optional and become null when absent.
            mfo.run {
                MIDPayResult(
                    pid = "22",
                    payString = body[1],
                    trip = body[2],
                    tripTime = body[3],
                    baseFare = body[4],
                    mileFare = body[5],
                    paid = body[6],
                    taxiID = body.getOrNull(7),
                    driverID = body.getOrNull(8),
                    isExcessFare = false,
                    creditCardSNo = body.getOrNull(9),
                    isMileRecordSwitch = body.getOrNull(10),
                    runFareStatus = body.getOrNull(11),
                    flagFareStatus = body.getOrNull(12),
                    togetherFareStatus = body.getOrNull(13),
                    passengerReviewStatus = body.getOrNull(14),
                    costRegulation = body.getOrNull(15)
                )
            }.also { result ->
                result.run {
                    payResult.putExtra("result", this)
                    // The pay result is broadcast before it is turned into a message, so a failure
                    // in the message step below still leaves the broadcast sent.
                    LocalBroadcastManager.getInstance(this@SocketService).sendBroadcast(payResult)
                    log.debug("MID Pay Result:$this")

                    // The add is skipped when the list is null.
                    midPayResults?.add(this)

                    val convertedText: String = getNotificationContent(this@SocketService)
                    // The !! calls throw when no driver or teamId/account is loaded; the catch
                    // below records it, and no message is produced.
                    val msg = IveMsg(
                            "MID" + ApplicationStateManager.driver?.teamId!! + "_" + Date().time,
                            "N",
                            "一般訊息",
                            "Y",
                            convertedText,
                            ApplicationStateManager.driver?.account!!,
                            0,
                            Date().time
                    )

                    // btnAvailable is true, so no server confirmation is sent for this locally
                    // built message; the notification sound plays by default.
                    handleIveMsg(msg, true)
                }
            }
        } catch (e : Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            log.error("error : $e")
        }
    }

    companion object
}
