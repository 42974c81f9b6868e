package tw.com.v8.twtaxidriver.socket

import android.content.Context
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.socket.client.IO
import io.socket.client.Socket
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import tw.com.v8.twtaxidriver.dagger.DispatchServer
import tw.com.v8.twtaxidriver.enums.JobStatus
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.message.JoinToChatResponse
import tw.com.v8.twtaxidriver.model.message.MessageInfo
import tw.com.v8.twtaxidriver.model.message.MessageIsReadResponse
import tw.com.v8.twtaxidriver.model.message.NewMessageResponse
import tw.com.v8.twtaxidriver.model.message.SendMessageInfo
import tw.com.v8.twtaxidriver.ui.state.message.DateInfo
import tw.com.v8.twtaxidriver.ui.state.message.MessageCheckState
import tw.com.v8.twtaxidriver.ui.state.message.MessageInfoState

/**
 * The chat with the passenger of a job, over Socket.IO.
 *
 * The chat server is the dispatch server's web address ([DispatchServer.baseUrl], Socket.IO's
 * default path /socket.io/). The driver's chat token goes in the "token" query of the handshake.
 *
 * Emitted events, each with one JSON object and an ack carrying a JSON reply:
 * - "joinToChat" {JobId, IsService} -> {State, Messages}
 * - "reConnect" {JobId} -> {State, Messages}
 * - "leaveChat" {JobId} -> {State}
 * - "sendMessage" {JobId, Message} -> {State, Messages}
 * - "readedMessage" {JobId, MessageIds} -> {State}
 * Received events: "newMessage" {JobId, Messages} and "messageIsRead" {JobId, MessageIds}.
 */
object MessageSocketHandler {

    private const val ACK_TIMEOUT_MS = 10_000L

    @JvmField
    val gson = Gson()

    private var socket: Socket? = null
    private var token: String? = null
    private var messageCheckState: MessageCheckState? = null
    private var check5MinDisposable: Disposable? = null
    private var currentDateInfo: DateInfo = dateInfoOf(System.currentTimeMillis())

    /** The job whose chat is left when the 5-minute check after the trip fires. */
    var check5MinJobId: String? = null

    /** Keeps the driver's chat token; the next [establishConnection] uses it. */
    fun setSocket(chatToken: String?) {
        if (token != chatToken) {
            closeConnection()
        }
        token = chatToken
    }

    fun establishConnection() {
        if (socket?.connected() == true) return
        val chatToken = token
        if (chatToken.isNullOrEmpty()) {
            log.debug("socketIo no chat token, not connecting")
            return
        }
        val current = socket ?: runCatching {
            val options = IO.Options.builder()
                .setQuery("token=$chatToken")
                .setReconnection(true)
                .build()
            IO.socket(chatUrl(), options).also { created ->
                created.on(Socket.EVENT_CONNECT) { onConnected() }
                created.on(Socket.EVENT_CONNECT_ERROR) { args ->
                    log.debug("socketIo connect error ${args.firstOrNull()}")
                }
                created.on(Socket.EVENT_DISCONNECT) { log.debug("socketIo disconnect") }
                created.on("newMessage") { args -> onNewMessage(args.firstOrNull()?.toString()) }
                created.on("messageIsRead") { args -> onMessageIsRead(args.firstOrNull()?.toString()) }
            }
        }.onFailure {
            log.error("socketIo create fail", it)
        }.getOrNull() ?: return
        socket = current
        current.connect()
    }

    fun closeConnection() {
        socket?.let {
            it.off()
            it.disconnect()
        }
        socket = null
    }

    /** Whether the chat socket is connected now (the chat page shows a notice when it is not). */
    fun isConnect(): Boolean = socket?.connected() == true

    fun setCheckState(state: MessageCheckState) {
        messageCheckState = state
    }

    fun clearCheckState() {
        messageCheckState = null
    }

    /**
     * Joins the chat room of [jobId]. [isService] is true while heading to the pickup, false during
     * the trip. The reply's messages fill the job's chat window.
     */
    fun joinToChat(jobId: String, isService: Boolean) {
        if (jobId.isEmpty()) return
        establishConnection()
        val data = JSONObject().put("JobId", jobId).put("IsService", isService)
        // A join asked while the socket (re)connects is made again once it is connected.
        if (socket?.connected() != true) findJob(jobId)?.messageWindowState?.isNeedReJoinChat = true
        emit("joinToChat", data, AckWithTimeOut(ACK_TIMEOUT_MS, {
            log.debug("socketIo joinToChat noAck")
            findJob(jobId)?.messageWindowState?.isNeedReJoinChat = true
        }) { msg ->
            log.debug("socketIo joinToChat result: $msg")
            val rep = gson.fromJson(msg, JoinToChatResponse::class.java)
            val job = findJob(jobId) ?: return@AckWithTimeOut
            if (rep.state == 0) {
                val states = (rep.messages ?: emptyList()).map { MessageInfoState(it) }
                job.messageWindowState.setJoinSuccess(
                    states,
                    job.jobExInfo?.isCanUseChat == true,
                    job.jobExInfo?.isAgentCall == true
                )
                job.messageWindowState.isNeedReJoinChat = false
            } else {
                job.messageWindowState.isNeedReJoinChat = true
            }
        })
    }

    /** Asks again for the messages of a chat joined before the connection dropped. */
    fun reConnect(jobId: String) {
        emit("reConnect", JSONObject().put("JobId", jobId),
            AckWithTimeOut(ACK_TIMEOUT_MS, ReConnectNoAckAction, ReConnectResult(jobId)))
    }

    /** Leaves the chat of [jobId]; with [needBack] the job's window is closed on success. */
    fun leaveChat(jobId: String, needBack: Boolean) {
        if (jobId.isEmpty()) return
        emit("leaveChat", JSONObject().put("JobId", jobId),
            AckWithTimeOut(ACK_TIMEOUT_MS, LeaveChatNoAction, LeaveChatResult(needBack, jobId)))
    }

    fun sendMessage(jobId: String, message: SendMessageInfo) {
        val data = JSONObject().put("JobId", jobId).put("Message", message.message)
        if (!emit("sendMessage", data,
                AckWithTimeOut(ACK_TIMEOUT_MS, SendMessageFailAction(message), SendMessageResult(message, jobId)))
        ) {
            message.isSendFail = true
        }
    }

    fun readedMessage(jobId: String, list: ArrayList<Long>) {
        if (list.isEmpty()) return
        val data = JSONObject().put("JobId", jobId).put("MessageIds", JSONArray(list))
        emit("readedMessage", data,
            AckWithTimeOut(ACK_TIMEOUT_MS, ReadedMessageNoAckAction, ReadedMessageResult(jobId, list)))
    }

    /** Hands new messages to the check state, which marks them read or notifies the driver. */
    fun checkNewMessage(job: Job, list: List<MessageInfo>, checkRouteName: String) {
        messageCheckState?.checkNewMessage(job, list, checkRouteName)
    }

    /**
     * After the trip the chat stays open for five minutes, then [Check5MinConsumer] leaves it.
     */
    fun startCheck5Min(jobId: String) {
        stopCheck5MinTimer()
        check5MinJobId = jobId
        check5MinDisposable = Observable.timer(5, TimeUnit.MINUTES).subscribe(Check5MinConsumer)
    }

    /**
     * Ends a pending 5-minute check by leaving that chat now. True when one was pending (its chat
     * is left here), false when there was none.
     */
    fun stopCheck5Min(): Boolean {
        stopCheck5MinTimer()
        val jobId = check5MinJobId ?: return false
        check5MinJobId = null
        leaveChat(jobId, true)
        return true
    }

    private fun stopCheck5MinTimer() {
        check5MinDisposable?.dispose()
        check5MinDisposable = null
    }

    /** Takes today's date, which [checkMessageTimeSame] compares the date rows with. */
    fun checkCurrentTimeInfo() {
        currentDateInfo = dateInfoOf(System.currentTimeMillis())
    }

    fun checkMessageTimeSame(dateInfo: DateInfo): Boolean = dateInfo == currentDateInfo

    /** The short weekday name of [day] (0 Sunday to 6 Saturday). */
    fun getDayStr(context: Context, day: Int): String {
        val locale = context.resources.configuration.locales[0]
        val names = DateFormatSymbols.getInstance(locale).shortWeekdays
        return names.getOrNull(day + Calendar.SUNDAY) ?: ""
    }

    private fun onConnected() {
        log.debug("socketIo connected")
        listOfNotNull(ApplicationStateManager.job, ApplicationStateManager.monkeyJob).forEach { job ->
            val jobId = job.id ?: return@forEach
            if (job.messageWindowState.isJoinChat) {
                reConnect(jobId)
            } else if (job.messageWindowState.isNeedReJoinChat) {
                joinToChat(jobId, job.status != JobStatus.MISSION_PROCESS)
            }
        }
    }

    private fun onNewMessage(body: String?) {
        log.debug("socketIo newMessage $body")
        val rep = runCatching { gson.fromJson(body, NewMessageResponse::class.java) }.getOrNull() ?: return
        val job = findJob(rep.jobId) ?: return
        val route = if (job === ApplicationStateManager.job) "MessageWindows" else "MonkeyMessageWindows"
        job.messageWindowState.reCheckMessageList(job, rep.messageList.map { it.toMessageInfo() }, route)
    }

    private fun onMessageIsRead(body: String?) {
        log.debug("socketIo messageIsRead $body")
        val rep = runCatching { gson.fromJson(body, MessageIsReadResponse::class.java) }.getOrNull() ?: return
        findJob(rep.jobId)?.messageWindowState?.setReadedSuccess(rep.messageIds)
    }

    private fun findJob(jobId: String?): Job? {
        if (jobId.isNullOrEmpty()) return null
        ApplicationStateManager.job?.let { if (it.id == jobId) return it }
        ApplicationStateManager.monkeyJob?.let { if (it.id == jobId) return it }
        return null
    }

    /** False when there is no connection to send on. */
    private fun emit(event: String, data: JSONObject, ack: AckWithTimeOut): Boolean {
        val current = socket
        if (current == null || !current.connected()) {
            log.debug("socketIo $event without connection")
            ack.cancelTimer()
            establishConnection()
            return false
        }
        current.emit(event, arrayOf<Any>(data), ack)
        return true
    }

    private fun chatUrl(): String = DispatchServer.chatUrl()

    private fun dateInfoOf(time: Long): DateInfo {
        val cal = Calendar.getInstance().apply { timeInMillis = time }
        return DateInfo(cal[Calendar.MONTH] + 1, cal[Calendar.DAY_OF_MONTH], cal[Calendar.DAY_OF_WEEK] - 1)
    }
}
