package tw.com.v8.twtaxidriver.service

import android.app.Service
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.weltavan.rd.ivecore.socket.SocketClient
import com.weltavan.rd.ivecore.util.DateUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import javax.inject.Inject
import kotlin.random.Random
import org.json.JSONArray
import org.json.JSONObject
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.analytics.TaskAskedEventTracker
import tw.com.v8.twtaxidriver.extension.addMissionSearchSound
import tw.com.v8.twtaxidriver.extension.getLog
import tw.com.v8.twtaxidriver.extension.playMissionCancelSound
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.CarDisplayMessage
import tw.com.v8.twtaxidriver.model.CloudMessageAction
import tw.com.v8.twtaxidriver.model.CloudMessageCategory
import tw.com.v8.twtaxidriver.model.CloudMessageInfo
import tw.com.v8.twtaxidriver.model.HighSpeedRailCarLoc
import tw.com.v8.twtaxidriver.model.HighSpeedRailDriver
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.socket.MessageSocketHandler
import tw.com.v8.twtaxidriver.ui.state.AddStationState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.GoogleDirectionState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolNoticeState
import tw.com.v8.twtaxidriver.utils.NotificationUtil

@AndroidEntryPoint
class SocketService : Service(), SocketClient.ConnectListener {
    /**
     * This holds the createTime of the last high-speed-rail list that played a sound. 0 means none
     * yet.
     */
    private var playedSoundTimestamp = 0L
    @Inject
    lateinit var reservationPoolNoticeState: ReservationPoolNoticeState
    private val handler = Handler(Looper.getMainLooper())

    private fun sendTaskAskedEvent(bodyString: String) {
        // The job id is at index 2. When it is missing, optString gives "" and nothing is tracked.
        JSONArray(bodyString).optString(2).takeIf { it.isNotBlank() }?.let { jobId ->
            GoogleDirectionState.dataJson?.optJSONArray("routes")?.optJSONObject(0)?.let { routes ->
                val eta = GoogleDirectionState.getDurationForRoutes(routes)
                val distance = GoogleDirectionState.getDistanceForRoutes(routes)
                // A negative ETA or distance means no usable route, and the `return` skips the
                // event entirely.
                if (eta < 0 || distance < 0) return
                // The event is sent only when complete returns a property map for this job.
                TaskAskedEventTracker.complete(
                    jobId, mapOf(
                        MixpanelPropertyName.ETA.value to eta,
                        MixpanelPropertyName.DISTANCE_TO_PICKUP_METERS.value to distance
                    )
                )?.let { eventManager.sendEvent(MixpanelEvents.TASK_ASKED.value, it) }
            }
        }
    }

    fun joinRank(station: StationState) {
        // The driver is in emergency, so a dialog is queued and the rank is not joined.
        if (checkToShowEmergencyDialog()) return

        addMissionSearchSound()
        socketHelper.joinSingleRank(station.rankId)

        // The flag is set before the broadcast so receivers see it.
        AddStationState.sendAddStation = true
        broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_EMPTY_CAR_JOIN_RANK", "")
    }

    private fun checkToShowEmergencyDialog(): Boolean {
        // This returns true only when a driver is known and flagged as in emergency. With no
        // driver, the join proceeds.
        ApplicationStateManager.driver?.let {
            if (!it.driverEmergency) return false
        } ?: return false

        PublicMsgManager.addBasicMsg(
            PublicMsg.createMsg(
                getString(R.string.join_rank_error_title),
                getString(R.string.join_rank_error_sos_content),
                false,
                PublicMsgOption(getString(R.string.confirm))
            )
        )
        return true
    }

    private fun bgHandleJobCancel(bodyString: String) {
        runCatching {
            // The body is a JSON array: job id at index 0, reason index at 2, and at 3 a JSON
            // object string that may carry "Cause".
            val recArr = JSONArray(bodyString)
            val jobId = recArr.getString(0)
            val cancelReason = recArr.getInt(2)
            val cancelInfo = recArr.getString(3)

            val msg = StringBuilder("")
            val content = StringBuilder("")
            val reasonArr = resources.getStringArray(R.array.job_cancel_reason)
            if (!TextUtils.isEmpty(cancelInfo)) {
                JSONObject(cancelInfo).apply {
                    if (this.has("Cause")) {
                        getString("Cause").let {
                            msg.append(it)
                            content.append(it)
                        }
                    }
                }
            }
            // 如果後台沒提供cause，則使用原本的機制
            if (TextUtils.isEmpty(msg) && cancelReason < reasonArr.size) {
                msg.append(reasonArr[cancelReason])
                content.append(reasonArr[cancelReason])
            }
            content.append("\n任務編號：").append(jobId)
            val title = getString(R.string.notification_cancel_job, msg)
            val job = ApplicationStateManager.job
            // Only the current job counts here. Booked, monkey and accept-page matches are checked
            // only when it does not match.
            val isCanceledJob = job != null && TextUtils.equals(job.id, jobId)
            var isCanceledBooked = false
            var monkeyJobCanceled = false
            if (!isCanceledJob) {
                isCanceledBooked = DriverState.checkCancelBookJob(jobId)
                if (!isCanceledBooked) {
                    ApplicationStateManager.monkeyJob?.apply {
                        if (TextUtils.equals(id, jobId)) {
                            monkeyJobCanceled = true
                            ApplicationStateManager.onMonkeyJobChange(
                                null,
                                "monkey mission canceled",
                                false,
                                true
                            )
                            ApplicationStateManager.job?.let { it.updateMonkeyState(it) }
                        }
                    }
                }

                if (MissionAcceptState.isMissionAcceptState) {
                    val acceptJob = MissionAcceptState.acceptJob
                    if (acceptJob.id == jobId) {
                        MissionAcceptState.stopPageAction()
                    }
                }
            } else {
                ApplicationStateManager.onJobChange(this, null, "mission canceled")
            }

            with(DriverState) {
                // check tts is playing
                if (playTTSJobId == jobId) {
                    VoiceService.stopTTS(this@SocketService)
                    playTTSJobId = null
                }
            }

            // This is read after the current job may have been cleared above. It covers a job
            // cancelled while still on the accept page.
            val playCancelSound =
                ApplicationStateManager.job == null && MissionAcceptState.acceptJob.id == jobId

            if (isCanceledJob || monkeyJobCanceled || playCancelSound) {
                playMissionCancelSound()
            }

            // A match on the awaited monkey job also leaves its chat and marks the cancel as a
            // monkey one, even after the sound decision above.
            if (DriverState.waitMonkeyJobId == jobId) {
                MessageSocketHandler.leaveChat(jobId, false)
                DriverState.waitMonkeyJobId = null
                DriverState.tempMessageWindowState = null
                monkeyJobCanceled = true
            }

            // The monkey title wins over the others because both monkey paths set that flag.
            val notificationTitle: String = when {
                monkeyJobCanceled -> getString(R.string.notification_monkey_job_cancel_title)
                isCanceledJob -> getString(R.string.notification_job_cancel_title)
                isCanceledBooked -> getString(R.string.notification_schedule_job_cancel_title)
                else -> getString(R.string.notification_job_cancel_title)
            }

            val action = when {
                isCanceledJob -> CloudMessageAction.DisplayHomePage
                isCanceledBooked -> CloudMessageAction.DisplayScheduledTaskPage
                else -> CloudMessageAction.DisplayHomePage
            }

            val messageInfo =
                CloudMessageInfo(
                    ApplicationStateManager.driver?.memSn,
                    notificationTitle,
                    title,
                    CloudMessageCategory.CancelJob,
                    action,
                    jobId,
                    Random.nextInt(),
                    content.toString(),
                    monkeyJobCanceled
                )
            NotificationUtil.showCloudMessageNotification(
                this,
                messageInfo
            )

            // The job-change confirmation is sent with "3" whichever job matched, but only when
            // nothing above threw. Any exception is recorded and skips it.
            socketHelper.jobChangeConfirm(jobId, "3")
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    private fun handleConfirmDriverStatus(body: String) {
        if (!TextUtils.isEmpty(body)) {
            getLog(this).debug("handleConfirmDriverStatus $body")
            kotlin.runCatching {
                val jsonArr = JSONArray(body)
                // The body is [timeString, statusCode]. A missing code becomes 0.
                val businessStatusTimeStr = jsonArr.optString(0)
                val statusCode = jsonArr.optInt(1)
                DriverState.startBusinessStatusTime(businessStatusTimeStr, statusCode)
                VoiceService.playingNotification(
                    this,
                    R.raw.confirm,
                    "ConfirmDriverStatus",
                    10,
                    false
                )
            }.onFailure {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }
    }

    private fun handleBusinessStatusReply(body: String) {
        if (TextUtils.isEmpty(body)) return
        getLog(this).debug("handleBusinessStatusReply $body")
    }

    private fun parseShowMessage(body: String) {
        if (!TextUtils.isEmpty(body)) {
            getLog(this).debug("P30FD parseShowMessage $body")
            kotlin.runCatching {
                val jsonArr = JSONArray(body)
                // The body is [messageId, messageJson]. The id from the array replaces any id
                // inside the JSON.
                val messageId = jsonArr.optLong(0)
                val messageJson = jsonArr.optString(1)

                val message = Gson().fromJson(messageJson, CarDisplayMessage::class.java)
                // Gson yields null for empty JSON, and then nothing is stored or broadcast.
                message?.apply {
                    this.messageId = messageId
                    DriverState.carDisplayMessage = message
                    broadcastExtras("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_SHOW_MESSAGE", null)
                }
            }.onFailure {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }
    }

    private fun handleReservationPoolNotice(body: String) {
        if (!TextUtils.isEmpty(body)) {
            runCatching {
                reservationPoolNoticeState.apply {
                    emitReservationPoolNotice(
                        body, (application as TaxiApplication).isAppBackground()
                    )
                    // After each notice is emitted, the next one is requested.
                    socketHelper.requestReservationPoolNotice()
                }
            }.onFailure {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }
    }

    private fun handleHighSpeedRailMessageDriverList(body: String) {
        getLog(this).debug("handleHighSpeedRailMessageDriverList: $body")
        runCatching {
            // parse message list & play sound/show message if necessary
            var needToDisplayMessage = false
            with(JSONArray(body)) {
                val createTime = this.optLong(0)
                // play sound if necessary
                if (createTime > 0 && createTime != playedSoundTimestamp) {
                    VoiceService.playingNotification(
                        this@SocketService,
                        R.raw.message_important_twice,
                        "HighSpeedRailMessageDriverList",
                        5,
                        false
                    )
                    playedSoundTimestamp = createTime
                }
                this.optJSONArray(2)
                    ?.takeIf { it.length() > 0 }
                    ?.let { messages ->
                        val messageColor = this.optInt(3, -1)
                        val messageList = ArrayList<String>().apply {
                            for (i in 0 until messages.length()) {
                                add(messages.optString(i))
                            }
                        }

                        // send high speed rail message
                        if (messageList.isNotEmpty()) {
                            // A missing color at index 3 gives -1, which sends only the page
                            // message and no comma-joined banner. For example, ["A","B"] with
                            // color 2 broadcasts "A,B" and sets needToDisplayMessage.
                            if (messageColor != -1) {
                                val msg = TextUtils.join(",", messageList)
                                broadcastMessageHSRIVE(msg, messageColor)
                                needToDisplayMessage = true
                            }
                            broadcastHSRIVEPageMessage(messageList)
                        }
                    } ?: run {
                    // clear the page message
                    broadcastHSRIVEPageMessage(null)
                }
                // The `return` exits the whole function, since runCatching and with are inline. So
                // when the driver list at index 1 is empty and a colored banner was already
                // broadcast, no driver-list broadcast is sent.
                if (this.optJSONArray(1).length() == 0 && needToDisplayMessage) {
                    return
                }
            }

            // parse driver list
            val driverList = ArrayList<HighSpeedRailDriver>()
            with(JSONArray(body).optJSONArray(1)) {
                for (i in 0 until this.length()) {
                    with(this.optJSONArray(i)) {
                        // The job type must be a numeric string. Otherwise the parse aborts, the
                        // failure goes to Crashlytics, and no list is broadcast.
                        val jobType = this.optString(0).toInt()
                        val driverName = this.optString(1)
                        val message = this.optString(2)
                        // A time that cannot be parsed leaves the epoch at 0L.
                        val epoch = DateUtil.TIME_FORMATER_24.parse(message)?.time ?: 0L
                        driverList.add(HighSpeedRailDriver(driverName, jobType, epoch))
                    }
                }
            }
            // send driver list
            val bundle = Bundle().apply {
                putParcelableArrayList("response_parcelable", driverList)
            }
            broadcastExtras("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_DRIVER_LIST", bundle)
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    private fun handleHighSpeedRailCarLocInfo(body: String) {
        getLog(this).debug("handleHighSpeedRailCarLocInfo: $body")
        runCatching {
            // Cars are read from the nested array at index 0. Missing numbers become NaN through
            // optDouble.
            val carLocArr = JSONArray(body).optJSONArray(0)
            val carList = ArrayList<HighSpeedRailCarLoc>()
            for (i in 0 until carLocArr.length()) {
                carLocArr.optJSONArray(i).run {
                    HighSpeedRailCarLoc(
                        this.optString(0),
                        this.optDouble(1),
                        this.optDouble(2),
                        this.optString(3)
                    )
                }.let {
                    carList.add(it)
                }
            }

            val bundle = Bundle().apply {
                putParcelableArrayList("response_parcelable", carList)
            }
            broadcastExtras("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_HIGH_SPEED_RAIL_CAR_LOC", bundle)
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }
}
