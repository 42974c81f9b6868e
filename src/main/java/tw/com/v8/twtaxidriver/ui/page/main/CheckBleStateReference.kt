package tw.com.v8.twtaxidriver.ui.page.main

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onBleDisConnected; the receiver must be a MainActivity, or invoke throws.
 */
class CheckBleStateReference(receiver: Any) : FunctionReferenceImpl(0, receiver, MainActivity::class.java, "onBleDisConnected", "onBleDisConnected()V", 0), (() -> Unit) {
    override fun invoke() {
        (this.receiver as MainActivity).onBleDisConnected()
    }
}
