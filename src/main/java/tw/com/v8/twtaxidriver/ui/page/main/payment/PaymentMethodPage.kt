/*
 * Wraps a read-only list of payment methods in a data class with value-based equality and copy.
 */
package tw.com.v8.twtaxidriver.ui.page.main.payment

import tw.com.v8.twtaxidriver.ui.state.payment.PaymentMethod

data class PaymentMethodPage(
    val paymentMethodList: List<PaymentMethod>
)
