/*
 * Callback that takes no reply data and flags the given outgoing message as failed.
 */
package tw.com.v8.twtaxidriver.socket

import tw.com.v8.twtaxidriver.model.message.SendMessageInfo

class SendMessageFailAction(private val message: SendMessageInfo): () -> Unit {
    override fun invoke() {
        message.isSendFail = true
    }
}
