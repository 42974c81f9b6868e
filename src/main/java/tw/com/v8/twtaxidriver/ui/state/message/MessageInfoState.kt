/*
 * Wraps a MessageInfo as a message-list row. Its read flag and an HH:mm time string are exposed as
 * Compose state, and its calendar date as a DateInfo.
 */
package tw.com.v8.twtaxidriver.ui.state.message

import android.annotation.SuppressLint
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.text.SimpleDateFormat
import java.util.Calendar
import tw.com.v8.twtaxidriver.model.message.MessageInfo

class MessageInfoState(messageInfo : MessageInfo) : MessageRow {
    var messageInfo : MessageInfo = messageInfo
        private set


    /**
     * An isRead value of 1 means read; any other value counts as unread.
     */
    var isReadState by mutableStateOf(messageInfo.isRead == 1)

    var timeStr by mutableStateOf("")


    init {
        val cal = Calendar.getInstance().apply {
            timeInMillis = messageInfo.time
        }
        // timeStr is set only here, so updateMessageInfo keeps the time string of the first
        // MessageInfo.
        timeStr = displayFormat.format(cal.time)
        "${messageInfo.time} $timeStr"
    }

    fun updateMessageInfo(info: MessageInfo) {
        this.messageInfo = info
        isReadState = this.messageInfo.isRead == 1
    }

    fun setRead() {
        // This writes through to the MessageInfo object itself, so other holders of that instance
        // also see isRead 1.
        messageInfo.isRead = 1
        isReadState = messageInfo.isRead == 1
    }

    val dateInfo: DateInfo get() {
        val cal = Calendar.getInstance().apply {
            timeInMillis = messageInfo.time
        }
        // Calendar months start at 0, so January becomes 1. DAY_OF_WEEK minus 1 maps Sunday to 0
        // through Saturday to 6; for example, a Wednesday gives 4 - 1 = 3.
        val month = cal[Calendar.MONTH] + 1
        val day = cal[Calendar.DAY_OF_MONTH]
        val day1 = cal[Calendar.DAY_OF_WEEK] - 1
        // The day of the month goes into date, and the weekday goes into day.
        return DateInfo(month,day,day1)
    }

    companion object {
        /**
         * One formatter is shared by all instances; it uses the default locale and time zone.
         */
        @SuppressLint("SimpleDateFormat")
        private val displayFormat = SimpleDateFormat("HH:mm")
    }
}
