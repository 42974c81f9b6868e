/*
 * Turns server socket events and logout requests into app-wide effects for the driver client,
 * mostly by resetting or updating shared singletons such as ApplicationStateManager, DriverState,
 * MissionAcceptState and the message managers rather than holding state of its own. Logout tears
 * everything down in a fixed order: notifications, stored preferences, background services, then
 * the socket session, cached state and workers, before routing to the login page either at once or
 * after the user confirms a dialog. Job-cancel handling runs on an IO coroutine, decides whether
 * the cancelled job affects the current work, plays a sound, shows a toast or hands the payload to
 * a callback, and acknowledges the cancel over the socket. The remaining functions queue dialogs,
 * toasts or snackbars for server messages, report which button was pressed, or forward raw message
 * bodies to ReceiveMsgState.
 */
package tw.com.v8.twtaxidriver.ui.page.main.old

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModel

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.weltavan.rd.ivecore.socket.SocketClient

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.extension.snackbarInCenter
import tw.com.v8.twtaxidriver.extension.playMissionCancelSound
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.CarDisplayMessage
import tw.com.v8.twtaxidriver.model.meter.BLEMeterInfo
import tw.com.v8.twtaxidriver.service.AirJoinCheckService
import tw.com.v8.twtaxidriver.service.RoadAPIService
import tw.com.v8.twtaxidriver.service.SocketService
import tw.com.v8.twtaxidriver.service.VoiceService
import tw.com.v8.twtaxidriver.socket.MessageSocketHandler
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity
import tw.com.v8.twtaxidriver.ui.state.AddStationState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.ForceMsgManager
import tw.com.v8.twtaxidriver.ui.state.GoogleDirectionState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.ReceiveMsgState
import tw.com.v8.twtaxidriver.ui.state.StationMapState
import tw.com.v8.twtaxidriver.ui.state.common.CommonMsgInfo
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingOrderState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.ScheduleTaskState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState
import tw.com.v8.twtaxidriver.utils.PreferenceHelper
import tw.com.v8.twtaxidriver.utils.WorkManagerUtil

/**
 * Stateless singleton; each function receives its context, socket helpers and callbacks from the
 * caller and writes results into shared state objects.
 */
object SocketActivityExtensionHandle {

    /**
     * 登出
     *
     * @param title            公告標題
     * @param msg              公告內容，空白時直接回到登入頁
     * @param isPermissionType 為 true 時以 CommonMsgInfo 顯示公告，否則以 PublicMsg 顯示
     */
    fun logout(
        context: Context,
        preferenceHelper: PreferenceHelper,
        socketClient: SocketClient,
        socketHelper: SocketHelper,
        title: String,
        msg: String?,
        isPermissionType: Boolean
    ) {
        // Clears the active job first, with "logout" as the reason, so job-dependent state is
        // dropped before services and the session go away.
        ApplicationStateManager.onJobChange(context, null, "logout")

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posted notifications are cancelled before their channels are removed by the next call.
        notificationManager.cancelAll()
        TaxiApplication.cancelAllNotificationChannel(context)
        // Turns auto-login off and clears the stored socket environment, so these values no longer
        // hold the logged-out account's settings.
        preferenceHelper.saveAutoLogin(false)
        preferenceHelper.saveSocketEnvironment(null)

        // 停止背景 Service
        stopRoadAPIService(context)

        // Each background service is stopped with its own intent; stopping a service that is not
        // running has no effect.
        context.stopService(Intent(context, AirJoinCheckService::class.java))
        context.stopService(Intent(context, VoiceService::class.java))
        context.stopService(Intent(context, SocketService::class.java))

        // The logout request is sent only while checkSession passes, and it runs before the
        // listener, keys and session are cleared below.
        if (socketClient.checkSession()) {
            socketHelper.logout()
        }

        // The connect listener is detached before the session and stored key/IV are nulled.
        socketClient.setConnectListener(null)
        preferenceHelper.saveKeyIV(null, null, null)
        socketClient.setSession(null, null, null)
        // 關閉獨立聊天室 Socket
        MessageSocketHandler.closeConnection()

        // 清除資料
        ReservationPoolState.stateInit()
        // Resets every cached UI and mission state, so a later login starts from empty data.
        AddStationState.init()
        DriverState.stateInit()
        ScheduleTaskState.init()
        MissionAcceptState.stateInit()
        DrunkDrivingOrderState.init()
        GoogleDirectionState.stateInit()
        StationMapState.clear()

        // 停止檢查 worker
        WorkManagerUtil.stopCheckWork(context)

        // 清除 BLE 上一次的紀錄
        BLEMeterInfo.lastLog = ""

        // TextUtils.isEmpty treats both null and "" as empty, so either value skips the dialog and
        // goes straight to the login page.
        val isEmptyMsg = TextUtils.isEmpty(msg)

        if (!isEmptyMsg) {
            log.debug("PermissionCheck logout show msg")

            // Permission-type logouts queue a common message through PublicMsgManager; other
            // logouts go through ForceMsgManager. Either way, navigation waits for the user's
            // confirm.
            if (isPermissionType) {
                // 顯示公告，告知使用者已登出
                PublicMsgManager.addCommonMsg(
                    CommonMsgInfo.createMsg(
                        title,
                        msg ?: "",
                        context.getString(R.string.confirm),
                        false
                    ) {
                        goToLoginPage(context)
                    }
                )
            } else {
                // Both the confirm option and the extra callback passed after the null argument
                // call goToLoginPage, so each way of closing this message leads to the login page.
                ForceMsgManager.addBasicMsg(
                    PublicMsg.createMsg(
                        title,
                        msg,
                        false,
                        PublicMsgOption(
                            context.getString(R.string.confirm)
                        ) {
                            goToLoginPage(context)
                        },
                        null,
                        {
                            goToLoginPage(context)
                        }
                    )
                )
            }
        } else {
            log.debug("PermissionCheck logout immdi")
            goToLoginPage(context)
        }
    }

    /**
     * Starts LoginActivity with CLEAR_TASK together with NEW_TASK, which wipes the existing task
     * and also lets a non-Activity context start it. The extra records "MainActivity" as the
     * caller, and an Activity context finishes itself afterwards.
     */
    private fun goToLoginPage(context: Context) {
        // 再導向到 Login 頁，同時也回復 App 至最初始狀態(清除所有 Activity)。
        Intent(context, LoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(
                "logout_intent_key",
                "MainActivity"
            )
        }.also {
            try {
                context.startActivity(it)
            } catch (e: RuntimeException) {
                FirebaseCrashlytics.getInstance()
                    .log("【非閃退】goToLoginPage 啟動 LoginActivity 失敗，很少使用者發生 AndroidRuntimeException")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        (context as? Activity?)?.finish()
    }

    private fun stopRoadAPIService(context: Context) {
        // 關閉 RoadAPI Service。
        context.stopService(Intent(context, RoadAPIService::class.java))
    }

    /**
     * 取消任務
     * 主機要求司機端取消訂單
     */
    fun socketJobCancel(
        viewModelScoped: CoroutineScope,
        context: Context,
        body: String?,
        socketHelper: SocketHelper?,
        cancelAction: (() -> Unit)? = null,
        cancelLaterAction: (() -> Unit)? = null,
        cancelFeeAction: ((payload: String) -> Unit)? = null,
        secondCancelCheck: ((jobId: String, cause: String) -> Boolean)? = null
    ) {

        // Work runs on Dispatchers.IO inside the caller's scope. The body must be a JSON array:
        // index 0 is the job id, index 2 is the cancel type and index 3 is an optional JSON
        // payload string.
        viewModelScoped.launch(Dispatchers.IO) {
            try {
                log.debug("socketJobCancel")
                var isCancelNow = false // 是否已經被取消。
                // A null or malformed body throws JSONException here, which skips all handling and
                // the ACK below. Only cancelLaterAction still runs.
                val jsonArray = JSONArray(body)
                val jobId = jsonArray.optString(0)
                // optInt gives 0 and optString gives "" when an index is missing, so a short array
                // falls back to reason type 0 and no payload.
                val cancelType = jsonArray.optInt(2)
                val payload = jsonArray.optString(3)
                val cause = StringBuilder("")
                var cancelFeePayload = ""
                val jobCancelReasonArray =
                    context.resources.getStringArray(R.array.job_cancel_reason)

                // Payload 可能沒有取消原因，因此客戶端自己定義一份字典表
                if (!TextUtils.isEmpty(payload)) {
                    // If the payload has no "Cause", the reason is taken from the
                    // job_cancel_reason resource array by cancelType. For example, ["J1", x, 1]
                    // with two reasons yields reasons[1] followed by "\n任務編號：J1".
                    val jsonObject = JSONObject(payload)
                    if (jsonObject.has("Cause")) {
                        cause.append(jsonObject.optString("Cause"))
                    }
                    // 取消費用內容
                    cancelFeePayload = jsonObject.optString("CancelFeeContext")
                }
                if (TextUtils.isEmpty(cause) && cancelType < jobCancelReasonArray.size) {
                    // 取消類別
                    cause.append(jobCancelReasonArray[cancelType])
                }

                // showMsg is the same StringBuilder as cause, so the job number is appended onto
                // the cause text itself.
                val showMsg = cause.append("\n任務編號：").append(jobId)
                val isMainJobCancel = TextUtils.equals(
                    ApplicationStateManager.job?.id,
                    jobId
                )
                // A monkey-job match is checked only when the main job did not match, so at most
                // one of the two flags is set here.
                var isMainMonkeyJobCancel = !isMainJobCancel && TextUtils.equals(
                    ApplicationStateManager.monkeyJob?.id,
                    jobId
                )
                // Only the first matching branch runs. If a different main job is active and the
                // accept page is not showing, isCancelNow stays false and the message path below
                // is used.
                when {
                    isMainJobCancel -> {
                        ApplicationStateManager.onJobChange(
                            context,
                            null,
                            "mission canceled"
                        )
                        cancelAction?.invoke()
                        isCancelNow = true
                    }
                    isMainMonkeyJobCancel -> {
                        ApplicationStateManager.onMonkeyJobChange(
                            null,
                            "monkey mission canceled",
                            isCloseJobChat = true
                        )
                        ApplicationStateManager.job?.let { job ->
                            job.updateMonkeyState(job)
                        }
                        isCancelNow = true
                    }
                    MissionAcceptState.isMissionAcceptState -> {
                        // 司機當下正在操作任務
                        if (MissionAcceptState.acceptJob.id == jobId) {
                            // On the accept page, the cancel counts as immediate only when it
                            // targets the most recently accepted job id. The page is stopped in
                            // either case.
                            isCancelNow = jobId == MissionAcceptState.lastAcceptJobId
                            MissionAcceptState.stopPageAction()
                        }
                    }
                    ApplicationStateManager.job == null -> {
                        // 司機端當下無任務
                        isCancelNow = true
                    }
                }
                // Checked apart from the when, so a cancel for a job the driver is waiting on as a
                // monkey job leaves its chat, clears the waiting state and is then treated as a
                // monkey cancel for the sound and message.
                if (DriverState.waitMonkeyJobId == jobId) {
                    // 該離開聊天室
                    MessageSocketHandler.leaveChat(jobId, false)
                    // 清除猴子單狀態
                    DriverState.waitMonkeyJobId = null
                    // 清除大數據進場
                    DriverState.tempMessageWindowState = null
                    isMainMonkeyJobCancel = true
                }

                // 猴子大數據播放 TTS 自動取消播放
                if (DriverState.playTTSJobId == jobId) {
                    VoiceService.stopTTS(context)
                    DriverState.playTTSJobId = null
                }

                // 無主單且取消的是剛接受的任務
                val isNeedRefreshData =
                    ApplicationStateManager.job == null && MissionAcceptState.lastAcceptJobId == jobId
                // For example, a cancel for an unrelated job while another main job is active
                // plays no sound, because none of the three flags is true.
                if (isMainJobCancel || isMainMonkeyJobCancel || isNeedRefreshData) {
                    playMissionCancelSound(context)
                }
                if (isCancelNow) {
                    // For immediate cancels, no toast is shown. After 500 ms, the raw payload goes
                    // to cancelFeeAction only when the payload is non-empty.
                    delay(500)
                    if (payload.isNotEmpty()) {
                        // 有取消資料就交給 cancelFeeAction 處理
                        cancelFeeAction?.invoke(payload)
                    }
                } else {
                    // Monkey cancels show the built reason plus job number. Other cases show the
                    // CancelFeeContext string, which is "" when the payload lacked it.
                    val showMsgString =
                        if (isMainMonkeyJobCancel) showMsg.toString() else cancelFeePayload

                    // When secondCancelCheck returns true, the toast is suppressed. A missing
                    // callback counts as false.
                    val isSecondCancel = secondCancelCheck?.invoke(jobId, showMsgString) ?: false

                    if (!isSecondCancel) {
                        // Toasts must be created on the main thread. The shorter duration is used
                        // while the accept page is showing.
                        withContext(Dispatchers.Main) {
                            if (MissionAcceptState.isMissionAcceptState) {
                                Toast.makeText(context, showMsgString, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(context, showMsgString, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }

                // 任務取消 ACK
                socketHelper?.jobChangeConfirm(
                    jobId,
                    "3"
                )
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // Runs after both success and JSONException, so callers can rely on it for cleanup.
            cancelLaterAction?.invoke()

        }
    }

    fun socketShowMessage(
        carDisplayMessage: CarDisplayMessage,
        socketHelper: SocketHelper?
    ) {
        // Nothing is shown when buttons is null. With one button only the left option gets a
        // label, with none the left label is "", and buttons after the second are ignored.
        carDisplayMessage.buttons?.let { buttons ->
            val (buttonLeft: String?, buttonRight: String?) = when (buttons.size) {
                0 -> {
                    Pair(null, null)
                }
                1 -> {
                    Pair(buttons[0], null)
                }
                else -> {
                    Pair(buttons[0], buttons[1])
                }
            }

            // A null messageId is reported as 0.
            val messageId = carDisplayMessage.messageId
            // Each of the three actions reports the click only while DriverState.carDisplayMessage
            // is non-null, then clears it, so only the first action taken reports. The third
            // callback reports the left button's name.
            PublicMsgManager.addBasicMsg(
                PublicMsg.createMsg(
                    carDisplayMessage.title,
                    carDisplayMessage.msg,
                    false,
                    PublicMsgOption(
                        buttonLeft ?: "",
                        optionAction = {
                            if (DriverState.carDisplayMessage != null) {
                                socketHelper?.let {
                                    socketHelper.reportMessageClick(messageId ?: 0, buttonLeft)
                                }
                                DriverState.carDisplayMessage = null
                            }
                        }
                    ),
                    buttonRight?.let { buttonName ->
                        PublicMsgOption(
                            buttonName,
                            optionAction = {
                                if (DriverState.carDisplayMessage != null) {
                                    socketHelper?.let {
                                        socketHelper.reportMessageClick(
                                            messageId ?: 0,
                                            buttonName
                                        )
                                    }
                                    DriverState.carDisplayMessage = null
                                }
                            }
                        )
                    },
                    {
                        if (DriverState.carDisplayMessage != null) {

                            socketHelper?.let {
                                socketHelper.reportMessageClick(messageId ?: 0, buttonLeft)
                            }
                            DriverState.carDisplayMessage = null
                        }
                    }
                )
            )
        }
    }

    /**
     * 任務變更：顯示改單訊息並回覆確認
     */
    fun socketJobModify(
        context: Context,
        body: String?,
        socketHelper: SocketHelper?
    ) {
        // getString throws JSONException if index 0 is missing. Nothing here catches it, so it
        // reaches the caller before the dialog is queued or the ACK is sent.
        val jsonArray = JSONArray(body)
        val jobModifyID = jsonArray.getString(0)
        PublicMsgManager.addBasicMsg(
            PublicMsg.createMsg(
                context.getString(R.string.mission_change_title),
                context.getString(R.string.mission_change_service_desc),
                false,
                PublicMsgOption(
                    context.getString(R.string.confirm)
                )
            )
        )
        // Acknowledges the job modification with type "2" right after queuing the notice, without
        // waiting for the user's confirm.
        socketHelper?.jobChangeConfirm(jobModifyID, "2")
    }

    /**
     * 以長時間 Toast 顯示推播內容
     */
    fun socketPushCar(context: Context, body: String?) {
        // Null or empty bodies show nothing. Otherwise the push text is shown with LENGTH_LONG,
        // while showToastMessage below uses LENGTH_SHORT.
        if (!TextUtils.isEmpty(body)) {
            Toast.makeText(context, body ?: "", Toast.LENGTH_LONG)
                .show()
        }
    }

    fun showToastMessage(context: Context, body: String?) {
        if (!TextUtils.isEmpty(body)) {
            Toast.makeText(context, body ?: "", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * 以 Snackbar 顯示訊息，背景色與顯示時間取自 intent。
     *
     * @param body
     * @param intent
     */
    fun showMsgBgColor(body: String?, intent: Intent, parentView: View) {
        // -1 means no colour was supplied. ORing with Color.BLACK forces full alpha, so 0x00FF0000
        // becomes opaque 0xFFFF0000. Without an extra, the pink_half resource is used.
        var bgColor = intent.getIntExtra("message_bg_color", -1)
        // The duration extra is passed straight to Snackbar.make, defaulting to 6000 ms.
        val snackbar =
            Snackbar.make(
                parentView,
                body ?: "",
                intent.getIntExtra("duration", 6000)
            )
        if (bgColor != -1) {
            bgColor = Color.BLACK or bgColor
            snackbar.view.setBackgroundColor(bgColor)
        } else {
            snackbar.view.setBackgroundResource(R.color.pink_half)
        }
        snackbar.view.snackbarInCenter()
        snackbar.show()

    }

    /**
     * The view model is wrapped in a WeakReference, so ReceiveMsgState does not keep it reachable.
     * A null view model yields a reference to null.
     */
    fun handleReceiveMsg(body: String?, viewModel: ViewModel? = null) {
        ReceiveMsgState.handleReceiveMsg(body, WeakReference(viewModel))
    }

}
