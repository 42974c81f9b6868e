/*
 * Handles the JSON reply to sending a chat message. On state 0, the local message and the first
 * returned message go to the message window of the job matching jobId, with the current job
 * checked before the monkeyJob; any other state flags the local message as failed.
 */
package tw.com.v8.twtaxidriver.socket

import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.message.SendMessageInfo
import tw.com.v8.twtaxidriver.model.message.SendMessageResponse

class SendMessageResult(private val message: SendMessageInfo, private val jobId: String): (String) -> Unit {
    override fun invoke(msg: String) {
        MessageSocketHandler.log.debug("socketIo sendMessage result $msg")
        val rep = MessageSocketHandler.gson.fromJson(msg, SendMessageResponse::class.java)
        if (rep.state == 0) {
            val job = ApplicationStateManager.job
            if (job != null && job.id == jobId) {
                // Expects a successful reply to carry at least one message; a null or empty list
                // throws here.
                job.messageWindowState.sendMessageSuccess(message, rep.messages!![0])
                return
            }
            ApplicationStateManager.monkeyJob?.let {
                if (it.id == jobId) {
                    it.messageWindowState.sendMessageSuccess(message, rep.messages!![0])
                }
            }
        } else {
            message.isSendFail = true
        }
    }
}
