package tw.com.v8.twtaxidriver.socket

import tw.com.v8.twtaxidriver.extension.getLog

/**
 * Only logs the missing acknowledgement; chat state is left unchanged.
 */
object ReConnectNoAckAction: () -> Unit{
    override fun invoke() {
        MessageSocketHandler.getLog().debug("socketIo reJoinToChat noAck")
    }
}
