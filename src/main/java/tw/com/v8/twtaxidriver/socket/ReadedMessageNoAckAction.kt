/*
 * Callback for a mark-as-read request that gets no acknowledgement; it only logs.
 */
package tw.com.v8.twtaxidriver.socket

import tw.com.v8.twtaxidriver.extension.log

object ReadedMessageNoAckAction: () -> Unit{
    override fun invoke() {
        MessageSocketHandler.log.debug("socketIo ReadedMessage noAck")
    }
}
