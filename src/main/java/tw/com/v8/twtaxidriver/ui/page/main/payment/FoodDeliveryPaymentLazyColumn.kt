package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

class FoodDeliveryPaymentLazyColumn(
    private val paymentState: Ref.ObjectRef<PaymentState>
): (LazyListScope) -> Unit{
    override fun invoke(lazyListScope: LazyListScope) {
        // The PaymentState is read once, here. The head is fixed at 38dp, and the driver info
        // follows it.
        lazyListScope.foodPaymentHead(
            paymentState = paymentState.element,
            headHeight = 38.dp
        )
        lazyListScope.foodPaymentDriverInfo()
    }
}
