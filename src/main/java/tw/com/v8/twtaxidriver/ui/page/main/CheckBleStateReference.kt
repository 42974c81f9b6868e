/*
 * Adapts a receiver into a no-argument callback that casts it to MainActivity and runs
 * onBleDisConnected; any other receiver throws ClassCastException.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import kotlin.jvm.internal.FunctionReferenceImpl

class CheckBleStateReference(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (this.receiver as MainActivity).onBleDisConnected()
    }
}
