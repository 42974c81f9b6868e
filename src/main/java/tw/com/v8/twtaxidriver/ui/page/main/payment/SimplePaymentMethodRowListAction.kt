package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.State
import java.util.ArrayList

internal class SimplePaymentMethodRowListAction(
    private val index: Int,
    private val paymentPageList: State<ArrayList<PaymentMethodPage>>,
) : () -> List<PaymentMethodRow> {
    /**
     * Reads paymentPageList.value on each call; an index outside the current list throws.
     */
    override fun invoke() = getPaymentMethodRowList(paymentPageList.value[index].paymentMethodList)

}
