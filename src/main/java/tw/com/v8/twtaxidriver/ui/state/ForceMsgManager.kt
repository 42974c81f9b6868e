/*
 * Keeps one shared, Compose-observable message list. Adding appends to the end, and setMsgShown
 * removes every message with that id. Each change replaces the whole list, so observers recompose.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object ForceMsgManager {
    var msgList by mutableStateOf(listOf<PublicMsg>())
    fun addBasicMsg(msg: PublicMsg) {
        msgList = msgList + msg
    }

    fun setMsgShown(msgId: Long) {
        msgList = msgList.filter { it.id != msgId }
    }
}
