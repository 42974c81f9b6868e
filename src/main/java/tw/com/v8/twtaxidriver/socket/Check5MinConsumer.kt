/*
 * On each tick of an RxJava Long stream, leaves the pending job's chat and clears the stored job
 * id.
 */
package tw.com.v8.twtaxidriver.socket

import io.reactivex.rxjava3.functions.Consumer
import tw.com.v8.twtaxidriver.extension.log

object Check5MinConsumer: Consumer<Long> {
    override fun accept(t: Long) {
        MessageSocketHandler.check5MinJobId?.let {
            MessageSocketHandler.log.debug("check5min to do")
            MessageSocketHandler.leaveChat(it, true)
            // Clearing the id makes later ticks do nothing until another id is set.
            MessageSocketHandler.check5MinJobId = null
        }
    }
}
