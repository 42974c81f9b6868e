/*
 * Lists the payment methods offered at fare entry, each pairing a string resource for its display
 * name with a private integer code; codes run 1 through 8, then jump to 12 for TAP_TO_PAY.
 */
package tw.com.v8.twtaxidriver.enums

import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

enum class FareInputPayType(@field:StringRes val nameRes: Int, private val code: Int) {
    BINDING(R.string.pay_type_binding, 1),
    QRCODE(R.string.pay_type_qrcode, 2),
    MID(R.string.pay_type_MID, 3),
    RALLARIO(R.string.pay_type_easy_card, 4),
    CASH(R.string.pay_type_cash, 5),
    SIGNTICKET(R.string.pay_type_paper_ticket, 6),
    MPOS(R.string.pay_type_mpos, 7),
    OTHER(R.string.pay_type_other, 8),
    TAP_TO_PAY(R.string.pay_type_tap_to_pay, 12);

    companion object
}
