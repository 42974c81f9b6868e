package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

private class ElectricityPaymentHeadList(
    private val customerPayInfo: String,
    private val job: Job,
    private val paymentState: Ref.ObjectRef<PaymentState>
) :
    Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.apply {
            // The fixed key keeps this item's state across list updates and must be unique within
            // the list.
            item(key = "electricityPaymentHead_H") {
                // paymentState.element is read when the item composes, not when the list is built.
                HorizontalInputText(
                    paymentState.element.fareInput,
                    Modifier.padding(top = 60.dp)
                )
                ElectricityPaymentInfo(paymentState.element, customerPayInfo)
            }
            electricityPaymentDriverInfo(customerPayInfo, job)
        }
    }
}
