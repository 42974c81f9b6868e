/*
 * Adapts a receiver into a three-argument callback that casts it to MainActivity and forwards all
 * arguments unchanged to logoutForTitleAndMsg.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class LogoutReference(private val receiver: Any) : ((String, String?, Boolean) -> Unit) {
    override fun invoke(p1: String, p2: String?, p3: Boolean) {
        (this.receiver as MainActivity).logoutForTitleAndMsg(p1, p2, p3)
    }
}
