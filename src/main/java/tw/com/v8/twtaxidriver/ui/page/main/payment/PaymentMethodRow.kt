/*
 * Holds a growable ArrayList of payment methods.
 */
package tw.com.v8.twtaxidriver.ui.page.main.payment

import java.util.ArrayList
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentMethod

data class PaymentMethodRow(
    val list: ArrayList<PaymentMethod>
) {
    /**
     * Appends in place, so this row's equals and hashCode results change afterwards.
     */
    fun addPaymentMethod(paymentMethod: PaymentMethod) {
        list.add(paymentMethod)
    }
}
