/*
 * Defines a closed set of payment choices, where each subclass fixes a type number, a label string
 * resource, four colors and a code. Each instance keeps its own mutable isEnable flag, which
 * defaults to true. Only CashOrOther has mutable state that changes its label, and realNameRes
 * reads it.
 */
package tw.com.v8.twtaxidriver.ui.state.payment

import androidx.compose.ui.graphics.Color
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.red761E11
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * type runs from 0 to 7, and Bind and ApplePayBind share type 0. code is a separate number that is
 * unique to each subclass.
 */
sealed class PaymentMethod(
    val type: Int,
    val nameRes: Int,
    val unSelWordColor: Color,
    val selWordColor: Color,
    val disableWordColor: Color,
    val selBgColor: Color,
    val code: Int,
    var isEnable: Boolean = true
) {
    /**
     * The companion is empty, but it lets extension members be declared on
     * PaymentMethod.Companion.
     */
    companion object {}

    // 現金或其他：依 isDisplayCash 決定顯示現金或其他名稱
    val realNameRes: Int
        get() = if (this is CashOrOther) {
            // For example, CashOrOther(isDisplayCash = false) yields R.string.payment_other unless
            // another otherRes is passed.
            if (isDisplayCash) nameRes else otherRes
        } else {
            // Every other subclass shows its fixed nameRes.
            nameRes
        }

    class Bind : PaymentMethod(
        type = 0,
        nameRes = R.string.payment_bind,
        unSelWordColor = white,
        selWordColor = white,
        disableWordColor = gray2E3338,
        selBgColor = blue2369F6,
        code = 1
    )

    /**
     * It has the same type, label and colors as Bind, so only code tells them apart.
     */
    class ApplePayBind : PaymentMethod(
        type = 0,
        nameRes = R.string.payment_bind,
        unSelWordColor = white,
        selWordColor = white,
        disableWordColor = gray2E3338,
        selBgColor = blue2369F6,
        code = 36
    )

    /**
     * As a data class, its equality and copy cover only isDisplayCash and otherRes, while the
     * other subclasses compare by identity.
     */
    data class CashOrOther(
        var isDisplayCash: Boolean,
        val otherRes: Int = R.string.payment_other
    ) : PaymentMethod(
        type = 1,
        nameRes = R.string.payment_cash,
        unSelWordColor = white,
        selWordColor = white,
        disableWordColor = gray2E3338,
        selBgColor = blue2369F6,
        code = 0
    )

    class Mid : PaymentMethod(
        type = 2,
        nameRes = R.string.payment_mid,
        unSelWordColor = white,
        selWordColor = white,
        disableWordColor = gray2E3338,
        selBgColor = blue2369F6,
        code = 8
    )

    class RallaRio : PaymentMethod(
        type = 3,
        nameRes = R.string.payment_easy_card,
        unSelWordColor = white,
        selWordColor = white,
        disableWordColor = gray2E3338,
        selBgColor = blue2369F6,
        code = 3
    )

    class Qrcode : PaymentMethod(
        type = 4,
        nameRes = R.string.payment_qrcode,
        unSelWordColor = white,
        selWordColor = white,
        disableWordColor = gray2E3338,
        selBgColor = blue2369F6,
        code = 5
    )

    /**
     * Uses the red scheme: redEB3B21 text when unselected, white on redEB3B21 when selected, and
     * red761E11 when disabled. MPos shares this scheme.
     */
    class PaperSignature : PaymentMethod(
        type = 5,
        nameRes = R.string.payment_paper_signature,
        unSelWordColor = redEB3B21,
        selWordColor = white,
        disableWordColor = red761E11,
        selBgColor = redEB3B21,
        code = 6
    )

    class MPos : PaymentMethod(
        type = 6,
        nameRes = R.string.payment_mpos,
        unSelWordColor = redEB3B21,
        selWordColor = white,
        disableWordColor = red761E11,
        selBgColor = redEB3B21,
        code = 4
    )

    /**
     * Uses the white, gray2E3338 and blue2369F6 scheme that every option except PaperSignature and
     * MPos shares.
     */
    class TapToPay : PaymentMethod(
        type = 7,
        nameRes = R.string.payment_tap_to_pay,
        unSelWordColor = white,
        selWordColor = white,
        disableWordColor = gray2E3338,
        selBgColor = blue2369F6,
        code = 12
    )
}
