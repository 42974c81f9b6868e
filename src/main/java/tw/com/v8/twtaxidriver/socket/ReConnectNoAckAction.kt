/*
 * Callback for a rejoin-chat request that gets no acknowledgement; it only logs.
 */
package tw.com.v8.twtaxidriver.socket

import tw.com.v8.twtaxidriver.extension.log

object ReConnectNoAckAction: () -> Unit{
    override fun invoke() {
        MessageSocketHandler.log.debug("socketIo reJoinToChat noAck")
    }
}
