/*
 * Callback that does nothing, for a leave-chat call needing no follow-up.
 */
package tw.com.v8.twtaxidriver.socket

object LeaveChatNoAction: () -> Unit{
    override fun invoke() {
        //DO NOTHING
    }
}
