/*
 * Handles the JSON reply to marking messages read. On state 0, the ids in list are marked read in
 * the message window of the job whose id matches jobId, with the current job checked first; other
 * states change nothing.
 */
package tw.com.v8.twtaxidriver.socket

import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.message.BaseMessageResponse

class ReadedMessageResult(private val jobId: String, private val list: List<Long>): (String) -> Unit {
    override fun invoke(msg: String) {
        MessageSocketHandler.log.debug("socketIo ReadedMessage result: $msg")
        val rep = MessageSocketHandler.gson.fromJson(msg, BaseMessageResponse::class.java)
        if (rep.state == 0) {
            val job = ApplicationStateManager.job
            if (job != null && job.id == jobId) {
                job.messageWindowState.setReadedSuccess(list)
                // Returning here skips the monkeyJob check once the current job has matched.
                return
            }
            ApplicationStateManager.monkeyJob?.let {
                if (it.id == jobId) {
                    it.messageWindowState.setReadedSuccess(list)
                }
            }
        }
    }
}
