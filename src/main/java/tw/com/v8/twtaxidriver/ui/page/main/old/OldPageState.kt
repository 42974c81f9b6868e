/*
 * Drives the shared bottom sheet from two message queues. refreshDialogState shows the head of the
 * force queue when it has entries, and only otherwise looks at the public queue and its dismiss
 * request. Each shown message is marked through the owning manager's setMsgShown, passed to
 * handleMsgDataDialog as a lambda.
 */
package tw.com.v8.twtaxidriver.ui.page.main.old

import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.ForceMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.common.StatusBarInfo

class OldPageState(
    val bottomSheetDialogState: BottomSheetDialogState,
    val publicMsgManager: PublicMsgManager,
    val forceMsgManager: ForceMsgManager,
    val statusBarInfo: StatusBarInfo,
) {

    fun refreshDialogState() {
        // 當處於強制訊息狀態時，處理強制訊息
        if (forceMsgManager.msgList.isNotEmpty()) {
            handleMsgDataDialog(forceMsgManager.msgList, { id ->  forceMsgManager.setMsgShown(id) })
        }
        else {
            // 處理一般訊息
            if (publicMsgManager.msgList.isNotEmpty()) {
                handleMsgDataDialog(publicMsgManager.msgList, { id -> publicMsgManager.setMsgShown(id)})
            }
            // Checked even after a public message was just shown, so a pending dismiss can close
            // that dialog in the same refresh. The flag is reset so the dismiss applies once.
            if( publicMsgManager.dimissMsgList ) {
                bottomSheetDialogState.dismissDialog()
                publicMsgManager.dimissMsgList = false
            }
        }
    }

    private fun handleMsgDataDialog(msgList: List<PublicMsg>, setMsgShown: (id: Long) -> Unit) {
        // Only the first entry is shown. A null msg shows nothing and leaves the entry unmarked,
        // and a null title becomes an empty string.
        msgList[0].run {
            msg?.let { msgContent ->
                bottomSheetDialogState.showDialog(
                    title ?: "",
                    msgContent,
                    firstOption,
                    secondOption,
                    closeOption,
                    isCancelable,
                    delayTime,
                    autoClickFirstOption
                )
                setMsgShown(id)
            }
        }
    }

}
