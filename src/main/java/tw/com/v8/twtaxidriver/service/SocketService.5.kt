package tw.com.v8.twtaxidriver.service

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.weltavan.rd.ivecore.socket.SocketClient
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.extension.leaveMissionSound
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.CheckMeterAbnormalStatus
import tw.com.v8.twtaxidriver.model.DeliveryCollection
import tw.com.v8.twtaxidriver.model.HighSpeedRailStationModel
import tw.com.v8.twtaxidriver.model.JobPaymentStatus
import tw.com.v8.twtaxidriver.model.ManualPaid
import tw.com.v8.twtaxidriver.model.PriceInfo
import tw.com.v8.twtaxidriver.model.QuotationAmount
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.model.TranInfo
import tw.com.v8.twtaxidriver.ui.state.AddStationState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.utils.MIDFeedbackObject
import tw.com.v8.twtaxidriver.utils.MIDFeedbackParser
import tw.com.v8.twtaxidriver.utils.MIDProtocolHelper

@AndroidEntryPoint
class SocketService : Service(),
    SocketClient.ConnectListener {

    companion object {
        private const val ACTION_RECEIVE_PID_MESSAGE =
            "ACTION_RECEIVE_PID_MESSAGE"

        //P4D12 任務付款狀態
        private const val ACTION_SOCKET_JOB_PAYMENT_STATUS =
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_PAYMENT_STATUS"
        const val ACTION_SOCKET_GET_NEAR_RANK =
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_NEAR_RANK"
        const val ACTION_SOCKET_EXIT_RANK =
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_EXIT_RANK"
        const val ACTION_SOCKET_CALLCENTER_USER_MESSAGE =
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_CALLCENTER_USER_MESSAGE"
        const val ACTION_SOCKET_DISPATCH_INFO =
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_DISPATCH_INFO"

        private const val ACTION_SOCKET_RECEIVE_MID_NOTICE =
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RECEIVE_MID_NOTICE"

        //悠遊卡
        const val ACTION_SOCKET_RALLARIO_FIRMWARE_UPDATE =
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RALLARIO_FIRMWARE_UPDATE"
    }

    /**
     * 取得新的站點狀態資訊
     */
    internal fun handleGetNearRank(stationStateList: ArrayList<StationState>) {
        // With no current station the update is dropped.
        log.debug("handleGetNearRank")
        //檢查站點狀態

        val station = ApplicationStateManager.station ?: return

        kotlin.runCatching {
            // Only the first entry whose rankId matches the current station is used.
            val state = stationStateList.firstOrNull { TextUtils.equals(station.rankId, it.rankId) }
            if (state != null) {
                station.updateStationDistance(state.stationDistance)
                //寫入高鐵站資訊
                station.highSpeedRailStationModel = state.highSpeedRailStationModel

                // While the driver has joined or is reserving this station, wait, send and keep
                // stay as they are. Only outside those states do the server's counts replace them.
                if (!station.isJoin && !station.isReserving) {
                    station.wait = state.wait
                    station.send = state.send
                    station.keep = state.keep
                }
            } else {
                //回應都不在裡面
                station.updateStationDistance(-1.0)//回應不在站點裡面
                if (station.isHighSpeedRail) {
                    // Resets the high-speed rail data to an empty model so the previous values do
                    // not linger.
                    station.highSpeedRailStationModel = HighSpeedRailStationModel()
                }
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
            log.error("handleGetNearRank e: $it")
        }
    }

    //這是P4D12的訊息
    private fun parseJobPaymentStatus(body: String?) {
        if (TextUtils.isEmpty(body)) {
            return
        }
        log.debug("parseJobPaymentStatus")
        kotlin.runCatching {
            val jsonArray = JSONArray(body)
            log.error("P4D12: $jsonArray")
            // Falls back to -1337 when index 0 is missing or not a number, so an absent status can
            // be told apart from 0.
            val status = jsonArray.optInt(0, -1337)
            val errorMsg = jsonArray.optString(1)
            val jobId = jsonArray.optString(2)
            val jobStatus = jsonArray.optInt(3, -1337)
            // optDouble gives NaN and optInt gives 0 when the entry is missing, unlike the status
            // fields above.
            val rate = jsonArray.optDouble(4)
            val fee = jsonArray.optInt(5)
            // optString gives "" for a missing entry, and Gson returns null for empty input, so a
            // missing entry becomes null rather than an error.
            val manualPaid: ManualPaid? =
                Gson().fromJson(jsonArray.optString(6), ManualPaid::class.java)
            val tranEnd = jsonArray.optString(7)
            //tranInfo 為空字串時不解析
            val jsNonParseTranInfo = jsonArray.optString(8)
            // An empty string is not given to Gson, so tranInfo is null in that case.
            val tranInfo: TranInfo? =
                if (TextUtils.isEmpty(jsNonParseTranInfo)) {
                    null
                } else {
                    Gson().fromJson(jsNonParseTranInfo, TranInfo::class.java)
                }

            val quotationAmount: QuotationAmount? =
                Gson().fromJson(jsonArray.optString(9), QuotationAmount::class.java)
            val deliveryCollection: DeliveryCollection? =
                Gson().fromJson(jsonArray.optString(10), DeliveryCollection::class.java)
            val diffAmt: Int = jsonArray.optInt(11)
            val priceInfo: PriceInfo? =
                Gson().fromJson(jsonArray.optString(12), PriceInfo::class.java)

            val jobPaymentStatus = JobPaymentStatus().apply {
                this.status = status
                this.errorMsg = errorMsg
                this.jobId = jobId
                this.jobStatus = jobStatus
                this.rate = rate
                this.fee = fee
                this.manualPaid = manualPaid
                this.tranEnd = tranEnd
                this.tranInfo = tranInfo
                this.quotationAmount = quotationAmount
                this.deliveryCollection = deliveryCollection
                this.diffAmt = diffAmt
                this.priceInfo = priceInfo
            }

            val bundle = Bundle().apply {
                // The flag is reset while the bundle is built, so it is already false when the
                // broadcast goes out.
                DriverState.check4D12 = false
                putParcelable("response_parcelable", jobPaymentStatus)
            }
            broadcastExtras(ACTION_SOCKET_JOB_PAYMENT_STATUS, bundle)

            // "N" sends no event. "Auth" or "Y" is reported as success, and any other value as
            // failure.
            if (tranEnd != "N") {
                eventManager.sendEvent(
                    MixpanelEvents.PAYMENT_TRANSACTION_RESULT.value,
                    mapOf(MixpanelPropertyName.PAYMENT_STATUS.value to (tranEnd == "Auth" || tranEnd == "Y"))
                )
            }
        }.onFailure {
            log.debug("P4D12 error ${it.message}")
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    //這是P4D14的訊息
    private fun parseCheckMeterAbnormalStatus(body: String?) {
        if (TextUtils.isEmpty(body)) {
            return
        }
        kotlin.runCatching {
            val jsonArray = JSONArray(body)
            log.error("P4D14: $jsonArray")
            val errMessage = jsonArray.optString(1)
            //停止計時器
            ApplicationStateManager.job?.let {
                // The timer is always cancelled and released. The status only moves to CheckResult
                // if it is still Checking, so an earlier result is not overwritten.
                it.checkMeterAbnormalJob?.cancel()
                it.checkMeterAbnormalJob = null
                if (it.checkMeterAbnormalStatus is CheckMeterAbnormalStatus.Checking) {
                    it.checkMeterAbnormalStatus =
                        CheckMeterAbnormalStatus.CheckResult(
                            (it.checkMeterAbnormalStatus as CheckMeterAbnormalStatus.Checking).selectPaymentMethod,
                            errMessage
                        )
                }
            }
        }.onFailure {
            log.debug("P4D14 error ${it.message}")
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    //這是P3105的訊息
    private fun handleExitRank(body: String) {
        log.debug("handleExitRank")
        runCatching {
            val jsonArray = JSONArray(body)
            val rankId = jsonArray.getString(0)
            val realExitCode = jsonArray.getInt(1)
            // Exit code 0 shows no toast and plays no sound, but the rank and job handling below
            // still runs.
            if (realExitCode != 0) {
                val array = resources.getStringArray(R.array.rank_exit_code)
                // A code with no matching entry in rank_exit_code gets no toast and falls back to
                // the "unknown reason" sound.
                if (realExitCode < array.size) {
                    // Posted to the main looper so the toast is shown from the main thread
                    // whatever thread this runs on.
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(this, array[realExitCode], Toast.LENGTH_LONG).show()
                    }
                    log.debug("joo, 非手動離班@Main，顯示退出原因: ${array[realExitCode]}")
                    if (ApplicationStateManager.job == null) {
                        leaveMissionSound("離班(非手動) , 原因:${array[realExitCode]}")
                    } else {
                        val statusString = ApplicationStateManager.job?.isWorking
                        if (ApplicationStateManager.job == null || ApplicationStateManager.job?.isWorking == true) {
                            log.debug("任務中不播放排班點音效")
                        } else {
                            leaveMissionSound("離班(非手動) , 原因:${array[realExitCode]}")
                        }
                    }
                } else {
                    ApplicationStateManager.job?.let {
                        val statusString = it.isWorking
                    }
                    if (ApplicationStateManager.job == null) {
                        leaveMissionSound("離班(非手動) , 未知原因")
                    } else if (ApplicationStateManager.job?.isWorking != false) {
                        log.debug("任務中不播放排班點音效")
                    } else {
                        leaveMissionSound("離班(非手動) , 未知原因")
                    }
                }
            }
            // 當排班回應的站點 Id 跟目前站點 Id 相同時才會處理
            val station = ApplicationStateManager.station
            if (station != null && TextUtils.equals(station.rankId, rankId)) {
                station.isJoin = false
                log.debug("P3105, synchronize")
                AddStationState.synchronize(station)
                ApplicationStateManager.taxiVer8State?.exitRank()
                // Exit code 2 also marks the station so a refresh is requested later.
                if (realExitCode == 2) {
                    station.needToRequestRefresh = true
                }
            }
            log.debug("exitRank1,now station:${ApplicationStateManager.station}")
            if (ApplicationStateManager.job != null) {
                log.debug("P3105 踢班後，job:${ApplicationStateManager.job}")
                // A job still in progress is kept untouched. Only a closed or canceled job is
                // cleared below.
                if (ApplicationStateManager.job?.isWorking == true) {
                    return
                }
                // 把任務歸零
                if (ApplicationStateManager.job?.isClosedOrCanceled == true) {
                    ApplicationStateManager.onJobChange(this, null, "Server:P3105#1")
                }
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
            log.error("exitrank", it)
        }
    }

    //記錄遠端心跳時間與收到時的本地時間
    private fun handleConnectionHeartbeat(body: String?) {
        // A null body leaves timeString empty. Parsing it then fails, so the heartbeat times are
        // not updated and no next check is scheduled.
        val backArray = if (body != null) {
            JSONArray(body)
        } else {
            null
        }

        // The remote time is the second entry, so fewer than two entries also ends in the parse
        // failure.
        val timeString: String =
            if (backArray != null && backArray.length() >= 2) backArray.getString(1) else ""

        val sdf: DateFormat =
            SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        kotlin.runCatching {
            val date = sdf.parse(timeString)
            log.debug("receive P300f time:" + sdf.format(date))
            ApplicationStateManager.heartBeatTimeRemote = date.time
            ApplicationStateManager.heartBeatTimeLocal =
            Calendar.getInstance().timeInMillis
            // The next check (120000 ms, two minutes) is only scheduled after a successful parse.
            sendCheckHeartbeat(120000)
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
            log.error("handleConnectionHeartbeat error", it)
        }
    }

    //mid
    private fun handlePMID3(body: String) {
        log.debug("## handlePMID3 ")
        runCatching {
            val jsonObject = JSONObject(body)
            // getString throws when MSG is absent, and onFailure catches it. Because runCatching
            // is inline, the return below leaves handlePMID3 itself.
            val msgString = jsonObject.getString("MSG")
            if (msgString.isEmpty()) {
                log.error("msg is null or empty ")
                return
            }
            val mfo: MIDFeedbackObject? =
                MIDFeedbackParser.parseMidMessage(MIDProtocolHelper.hexStringToByteArray(msgString))
            if (mfo == null) {
                log.error("handlePMID3:msg: cant parse: $msgString")
                return
            }
            //廣播 PID 訊息
            val intent = Intent(ACTION_RECEIVE_PID_MESSAGE)
            intent.putExtra("BODY", mfo.body)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

            val sb = StringBuilder()
            sb.append("\n")
            // For a body of 3 entries this logs a leading newline, then lines [0], [1] and [2],
            // with newlines only between entries.
            val maxIdx: Int = mfo.body.size - 1
            for (i in 0 until mfo.body.size) {
                sb.append(">> [").append(i).append("] : ").append(mfo.body[i])
                if (i != maxIdx) {
                    sb.append("\n")
                }
            }
            log.debug(sb.toString())
            //handle PID
            if ("02" == mfo.protocolID) {
                log.debug("## PID_02 ...")
                handlePID02(mfo)
            } else if ("03" == mfo.protocolID) {
                log.debug("## PID_03 ...")
            } else if (TextUtils.equals("22", mfo.protocolID)) {
                handlePID22(mfo)
            } else if (arrayListOf(
                    "21",
                    "27",
                    "29"
                ).contains(mfo.protocolID)
            ) {
                // These IDs pass on the raw JSON body, not the parsed fields.
                broadcastUpdate(ACTION_SOCKET_RECEIVE_MID_NOTICE, body)
            } else if (mfo.protocolID == "15") {
                handlePID15(mfo)
            }else if(mfo.protocolID == "31"){
                // body[1] and body[2] are read without a size check. A shorter body throws inside
                // runCatching and ends up in onFailure.
                if(mfo.body[1] == "ReaderFirmwareVer") {
                    eventManager.sendEvent(
                        MixpanelEvents.CARD_TERMINAL_SIGNON_COMPLETED.value, mapOf(
                            MixpanelPropertyName.CARD_FIRMWARE_VERSION.value to mfo.body[2],
                        )
                    )
                }else if(mfo.body[1] == "NeedUpdateFirmware"){
                    // Only the exact string "true" sets the flag. Nothing here ever clears it.
                    if(mfo.body[2] == "true"){
                        preferenceHelper.needUpdateRallarioFirmware = true
                    }
                }
            }else if (mfo.protocolID == "41") {
                val intent2 = Intent(ACTION_SOCKET_RALLARIO_FIRMWARE_UPDATE)
                intent2.putExtra("BODY", mfo.body)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent2)

                mapOf(
                    MixpanelPropertyName.CARD_FIRMWARE_VERSION.value to mfo.body[2],
                )

            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
            log.error("mid error ", it)
        }
    }


}
