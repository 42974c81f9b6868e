/*
 * Keeps app-wide message queues as Compose state: basic messages, manual-paid entries and common
 * messages. Each add or dismiss assigns a new list instead of changing the old one, which is what
 * notifies observers. The dismiss methods rebuild a queue without the matching entries. clear
 * empties all three queues, and addCommonMsg clears everything first. dimissMsgList is set true by
 * clearBasicMsg and nothing here sets it back.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import tw.com.v8.twtaxidriver.ui.state.common.CommonMsgInfo
import tw.com.v8.twtaxidriver.ui.state.payment.ManualPaidInfo

object PublicMsgManager {

    var msgList by mutableStateOf(emptyList<PublicMsg>())
    /*是否要 Dismiss Msg List*/
    var dimissMsgList  by mutableStateOf(false)

    private var _manualPaidMsgList by mutableStateOf(listOf<ManualPaidInfo>())
    /**
     * Returns a copy, and the read still goes through the state so callers are observed.
     */
    val manualPaidMsgList
        get() =  _manualPaidMsgList.toList()

    var commonMsgList by mutableStateOf(listOf<CommonMsgInfo>())

    fun clear() {
        clearBasicMsg()
        clearManualPaidMsg()
        commonMsgList = emptyList()
    }

    fun clearBasicMsg() {
        msgList = emptyList()
        dimissMsgList = true
    }

    fun clearManualPaidMsg() {
        _manualPaidMsgList = emptyList()
    }

    fun addCommonMsg(msg: CommonMsgInfo) {
        // After this call, commonMsgList holds only msg, the other queues are empty and
        // dimissMsgList is true.
        clear()
        commonMsgList += msg
    }

    fun addManualPaidMsg(msg: ManualPaidInfo) {
        _manualPaidMsgList += msg
    }

    fun addBasicMsg(msg: PublicMsg) {
        msgList += msg
    }

    fun setCommonMsgDismiss(id: Long) {
        // Drops every entry with this id, including duplicates; an unknown id still assigns an
        // equal new list.
        commonMsgList = buildList {
            commonMsgList.forEach {
                if (it.id != id) {
                    add(it)
                }
            }
        }
    }

    fun setManualPaidDismiss(smsMsgSn: String) {
        _manualPaidMsgList = _manualPaidMsgList
            .filter { it.smsMsgSn != smsMsgSn }
    }

    fun setMsgShown(msgId: Long) {
        msgList = buildList {
            msgList.forEach {
                if (it.id != msgId) {
                    add(it)
                }
            }
        }

    }
}
