/*
 * Holds the Compose-observable state of one chat window: join, close and enable flags, the
 * rendered rows, the input text and posted notification ids. Rows are built once by
 * checkMessageList on join and then grown by addNewMessage, which puts a DateInfo row before a
 * message whenever its date differs from lastDateInfo. Sent text shows at once as a
 * SendMessageInfo row and is swapped for the server's MessageInfo in sendMessageSuccess. Socket
 * traffic goes through MessageSocketHandler: read ids leave via checkMessageRead and come back
 * through setReadedSuccess.
 */
package tw.com.v8.twtaxidriver.ui.state.message

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.reactivex.rxjava3.core.Observable
import java.util.UUID
import java.util.concurrent.TimeUnit
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.message.MessageInfo
import tw.com.v8.twtaxidriver.model.message.SendMessageInfo
import tw.com.v8.twtaxidriver.socket.MessageSocketHandler
import tw.com.v8.twtaxidriver.utils.NotificationUtil

class MessageWindowState {
    var isJoinChat by mutableStateOf(false)
    /**
     * Date of the last appended row, compared with != to decide whether a new date separator row
     * is needed; it is plain, not Compose state.
     */
    var lastDateInfo: DateInfo? = null
    var messageList: List<MessageRow> by mutableStateOf(emptyList())
    var inputText by mutableStateOf("")
    var isHasUnReadMsg by mutableStateOf(false)
    var isNeedScrollToLast by mutableStateOf(false)
    var isCloseChat by mutableStateOf(false)
    var isEnableChat by mutableStateOf(false)
    var isEnableSendCannedMessage by mutableStateOf(true)
    var isNeedReJoinChat = false
    /**
     * Ids of posted notifications; clearNotification does not empty this list.
     */
    var notificationIdList = ArrayList<Int>()

    /**
     * Blocks canned messages for one second; the timer's subscription is not kept, so each call
     * schedules its own re-enable.
     */
    @SuppressLint("CheckResult")
    fun disableSendCannedMessageAndOneSecEnable() {
        isEnableSendCannedMessage = false
        Observable.timer(1, TimeUnit.SECONDS).subscribe {
            isEnableSendCannedMessage = true
        }
    }

    /**
     * A chat joined as disabled is also marked closed; the row list is rebuilt from
     * initMessageList, replacing any current rows.
     */
    fun setJoinSuccess(initMessageList: List<MessageInfoState>, isEnable: Boolean, isAgentCall: Boolean) {
        isJoinChat = true
        isEnableChat = isEnable
        if (!isEnableChat) {
            isCloseChat = true
        }
        checkMessageList(initMessageList, isAgentCall)
    }

    /**
     * Merges a server list by id: known rows update in place, unknown messages are appended in
     * newList order and reported. Example: rows hold ids 1 and 2, newList has 2 and 3, so 2 is
     * updated and 3 appended.
     */
    fun reCheckMessageList(job: Job, newList: List<MessageInfo>, checkRouteName: String) {
        val messageInfoStateList = messageList.filterIsInstance<MessageInfoState>()
        val temp: ArrayList<MessageInfo> = arrayListOf()
        newList.forEach {
            val state = messageInfoStateList.filter { messageInfoState ->
                messageInfoState.messageInfo.id == it.id
            }.firstOrNull()
            if (state != null) {
                state.updateMessageInfo(it)
            } else {
                temp.add(it)
            }
        }
        if (temp.isNotEmpty()) {
            addNewMessageList(temp)
            MessageSocketHandler.checkNewMessage(job, temp, checkRouteName)
        }
    }

    fun addNotificationId(id: Int) {
        notificationIdList.add(id)
    }

    fun clearNotification(context: Context) {
        if (notificationIdList.isNotEmpty()) {
            NotificationUtil.clearNotificationFromIds(context, notificationIdList)
        }
    }

    /**
     * Marks rows whose id is in list as read; ids with no matching row are ignored.
     */
    fun setReadedSuccess(list: List<Long>) {
        val messageInfoStateList = messageList.filterIsInstance<MessageInfoState>()
        messageInfoStateList.filter {
            list.contains(it.messageInfo.id)
        }.forEach {
            it.setRead()
        }
    }

    fun exitChat() {
        isJoinChat = false
        isCloseChat = true
        isEnableChat = false
    }

    /**
     * Only empty text is skipped; whitespace-only text is still sent.
     */
    fun inputMessageSend(jobId: String) {
        if (!TextUtils.isEmpty(inputText)) {
            sendMessage(jobId, inputText)
            inputText = ""
        }
    }

    /**
     * The placeholder is appended without a date row and without touching lastDateInfo.
     */
    fun sendMessage(jobId: String, message: String) {
        val tempMessageInfo = SendMessageInfo(message = message)
        messageList = messageList.plus(tempMessageInfo)
        MessageSocketHandler.sendMessage(jobId, tempMessageInfo)
    }

    /**
     * minus drops the first row equal to the placeholder, then the confirmed message is appended,
     * possibly after a new date row.
     */
    fun sendMessageSuccess(sendMessageInfo: SendMessageInfo, messageInfo: MessageInfo) {
        messageList = messageList.minus(sendMessageInfo)
        addNewMessage(messageInfo)
    }

    /**
     * Example: agent call with messages dated D1, D1, D2 gives Tip, D1, m1, m2, D2, m3.
     */
    private fun checkMessageList(initMessageList: List<MessageInfoState>, isAgentCall: Boolean) {
        val temp = mutableListOf<MessageRow>()
        if (isAgentCall) {
            // The high 64 bits of a random UUID serve as the tip row's uuid.
            temp.add(TipMessage(uuid = UUID.randomUUID().mostSignificantBits, msgRes = R.string.call_type_task_prompt))
        }
        if (initMessageList.isNotEmpty()) {
            val firstDateInfo = initMessageList[0].dateInfo
            temp.add(firstDateInfo)
            lastDateInfo = firstDateInfo
            initMessageList.forEachIndexed { index, messageInfo ->
                if (index != 0) {
                    val currentDateInfo = messageInfo.dateInfo
                    if (currentDateInfo != lastDateInfo) {
                        lastDateInfo = currentDateInfo
                        temp.add(currentDateInfo)
                    }
                }
                temp.add(messageInfo)
            }
            val messageInfoList = initMessageList.map { messageInfoState ->
                messageInfoState.messageInfo
            }
            // Unread messages sent by the other party (role 0)
            val customerList = messageInfoList.filter { messageInfo ->
                messageInfo.role == 0 && messageInfo.isRead == 0
            }
            // Only sets the flag; an all-read list leaves any earlier true value as it is.
            if (customerList.isNotEmpty()) {
                isHasUnReadMsg = true
            }
        }
        messageList = temp
    }

    /**
     * Sends ids of other-party rows not yet in read state; rows change only later, in
     * setReadedSuccess.
     */
    fun checkMessageRead(jobId: String) {
        val temp = arrayListOf<MessageRow>()
        messageList.forEach { messageRow ->
            if (messageRow is MessageInfoState && messageRow.messageInfo.role == 0 && !messageRow.isReadState) {
                temp.add(messageRow)
            }
        }
        val size = temp.size
        temp.toString()
        if (temp.isNotEmpty()) {
            val readList = ArrayList<Long>(temp.size)
            temp.forEach {
                val tempMessageInfoState = it as MessageInfoState
                readList.add(tempMessageInfoState.messageInfo.id)
            }
            MessageSocketHandler.readedMessage(jobId, readList)
        }
    }

    fun addNewMessageList(list: List<MessageInfo>) {
        list.forEach {
            addNewMessage(it)
        }
    }

    /**
     * Wraps the message, then appends it, preceded by its DateInfo row when the date changed.
     */
    private fun addNewMessage(messageInfo: MessageInfo) {
        val messageInfoState = MessageInfoState(messageInfo)
        val currentDateInfo = messageInfoState.dateInfo
        if (currentDateInfo != lastDateInfo) {
            lastDateInfo = currentDateInfo
            messageList = messageList.plus(currentDateInfo).plus(messageInfoState)
        } else {
            messageList = messageList.plus(messageInfoState)
        }
    }
}
