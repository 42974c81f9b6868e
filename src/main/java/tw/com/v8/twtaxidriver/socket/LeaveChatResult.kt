/*
 * Handles the JSON reply to a leave-chat request: it parses the reply as a base response, logs it,
 * and on success may exit the current job's chat window.
 */
package tw.com.v8.twtaxidriver.socket

import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.message.BaseMessageResponse

class LeaveChatResult(private val needBack: Boolean, private val jobId: String): (String) -> Unit {
    override fun invoke(msg: String) {
        val rep = MessageSocketHandler.gson.fromJson(msg, BaseMessageResponse::class.java)
        MessageSocketHandler.log.debug("socketIo leaveChat result: $msg")
        // Exits only when the caller asked to go back, state is 0 and the current job is still the
        // one that left; otherwise the reply is only logged.
        if (needBack && rep.state == 0) {
            ApplicationStateManager.job?.let {
                if (it.id == jobId) {
                    it.messageWindowState.exitChat()
                }
            }
        }
    }
}
