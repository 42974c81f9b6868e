package tw.com.v8.twtaxidriver.ui.page.main

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards to logoutForTitleAndMsg; the second argument may be null and the receiver must be
 * MainActivity.
 */
class LogoutReference(receiver: Any) : FunctionReferenceImpl(3, receiver, MainActivity::class.java, "logoutForTitleAndMsg", "logoutForTitleAndMsg(Ljava/lang/String;Ljava/lang/String;Z)V", 0), ((String, String?, Boolean) -> Unit) {
    override fun invoke(p1: String, p2: String?, p3: Boolean) {
        (this.receiver as MainActivity).logoutForTitleAndMsg(p1, p2, p3)
    }
}
