/*
 * Adapts a Socket.IO Ack so a request ends in at most one outcome: the server's reply, passed on
 * as a string, or the no-ack callback once the timer fires first. The constructor starts the timer
 * only for a positive timeout. The timer thread and the socket reply both go through the
 * synchronized callback, where the called flag lets only the first one through.
 */
package tw.com.v8.twtaxidriver.socket

import io.socket.client.Ack
import java.util.Timer
import java.util.TimerTask

class AckWithTimeOut(
    timeoutAfter: Long,
    noAckCallback: (() -> Unit)?,
    resultCallback: (String) -> Unit,
) : Ack {

    private var timer: Timer? = null
    /**
     * Set by the first callback, so any later timer firing or server reply is ignored.
     */
    private var called = false
    private var timeOut: Long = 0
    private var noAckCallback: (() -> Unit)? = null
    private lateinit var resultCallback: (String) -> Unit

    init {
        if (timeoutAfter > 0) {
            timeOut = timeoutAfter
            this.noAckCallback = noAckCallback
            this.resultCallback = resultCallback
            startTimer()
        }
    }

    fun startTimer() {
        // Reports "No Ack" when the server does not answer within timeOut
        timer = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    callback("No Ack")
                }
            }, timeOut)
        }
    }

    fun cancelTimer() {
        timer?.cancel()
    }

    /**
     * Runs at most once. It cancels the timer before forwarding args to handle.
     */
    @Synchronized
    fun callback(vararg args: Any?) {
        if (!called) {
            called = true
            cancelTimer()
            handle(*args)
        }
    }

    override fun call(vararg args: Any?) {
        callback(*args)
    }

    private fun handle(vararg args: Any?) {
        // A null first argument becomes the text "null" here.
        val result = args[0].toString()
        if (result == "No Ack") {
            noAckCallback?.let { it() }
            return
        }
        cancelTimer()
        resultCallback(result)
    }

    companion object
}
