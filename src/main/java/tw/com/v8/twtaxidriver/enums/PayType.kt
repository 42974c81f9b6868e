/*
 * Lists payment methods, each with a private label resource and an integer code from 0 to 9 in
 * declaration order.
 */
package tw.com.v8.twtaxidriver.enums

import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

enum class PayType(@StringRes private val nameRes: Int, val code: Int) {
    CASH(R.string.pay_type_cash, 0),
    CREDITCARD(R.string.pay_type_credit_card, 1),
    BIZCOUPON(R.string.pay_type_business_coupon, 2),
    RALLARIO(R.string.pay_type_easy_card, 3),
    MPOS(R.string.pay_type_mpos, 4),
    QRCODE(R.string.pay_type_qrcode, 5),
    SIGNTICKET(R.string.pay_type_paper_ticket, 6),
    LINEPAY(R.string.pay_type_line_pay, 7),
    MID(R.string.pay_type_MID, 8),
    PREPAID(R.string.pay_type_prepaid, 9);

    companion object {
        /**
         * Scans values() in order. A code with no match, such as 42 or -1, returns CASH instead of
         * failing.
         */
        fun getTypeByCode(code: Int): PayType {
            PayType.values().forEach {
                if (it.code == code) {
                    return it
                }
            }

            return CASH
        }
    }
}
