package tw.com.v8.twtaxidriver.ui.page.main.payment

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards each Int to receiver's inputNumCallback; a receiver of another type fails with
 * ClassCastException.
 */
private class InputNumCallbackRef(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, HorizontalKeyboardManager::class.java, "inputNumCallback", "inputNumCallback(I)V", 0),
    (Int) -> Unit {
    override fun invoke(p1: Int) {
        (this.receiver as HorizontalKeyboardManager).inputNumCallback(p1)
    }
}
