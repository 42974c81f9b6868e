package tw.com.v8.twtaxidriver.ui.page.main.payment

import kotlin.jvm.internal.Ref
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

class FareInputCallback(
    private val paymentState : Ref.ObjectRef<PaymentState>
): () -> String{
    /**
     * The Ref is read on every call, so this returns the fare input of whatever PaymentState it
     * holds at that moment.
     */
    override fun invoke(): String {
        return paymentState.element.fareInput
    }
}
