/*
 * Handles the JSON reply to rejoining a job's chat. On state 0, the returned messages go to the
 * message window of the job whose id matches jobId, with the current job checked before the
 * monkeyJob; any other state is only logged.
 */
package tw.com.v8.twtaxidriver.socket

import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.message.JoinToChatResponse

class ReConnectResult(private val jobId: String): (String) -> Unit {
    override fun invoke(msg: String) {
        MessageSocketHandler.log.debug("socketIo reJoinToChat ok str: $msg")
        val rep = MessageSocketHandler.gson.fromJson(msg, JoinToChatResponse::class.java)
        if (rep.state == 0) {
            val job = ApplicationStateManager.job
            // A null message list becomes empty, so reCheckMessageList always gets a list; the
            // string tells which window is updated.
            if (job != null && jobId == job.id) {
                (job.messageWindowState).reCheckMessageList(job, rep.messages ?: emptyList(), "MessageWindows")
            } else {
                ApplicationStateManager.monkeyJob?.let {
                    // If neither job matches, the reply is dropped, yet success is still logged.
                    if (jobId == it.id)
                        (it.messageWindowState).reCheckMessageList(it, rep.messages ?: emptyList(), "MonkeyMessageWindows")
                }
            }
            MessageSocketHandler.log.debug("socketIo reJoinToChat success")
        } else {
            MessageSocketHandler.log.debug("socketIo reJoinToChat fail state ${rep.state} msg: ${rep.messages}")
        }
    }
}
