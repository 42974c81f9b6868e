/*
 * Payment outcome parsed from JSON, where the pay type may arrive under PayType or Type and is
 * converted by PaymentTypeAdapter. Two checks interpret the result code and the pay type code.
 */
package tw.com.v8.twtaxidriver.model

import android.text.TextUtils
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.weltavan.rd.ivecore.model.PaymentType
import com.weltavan.rd.ivecore.model.PaymentTypeAdapter

data class PaymentInfo(
        @SerializedName("Price")
        val price: String? = null,

        @SerializedName("ReCode")
        val reCode: String? = null,

        @SerializedName("AuthCode")
        private val authCode: String? = null,

        @SerializedName(value = "PayType", alternate = ["Type"])
        @JsonAdapter(PaymentTypeAdapter::class)
        var payType: PaymentType? = null,

        @SerializedName("ExPrice")
        private val exPrice: String? = null,

        @SerializedName("IveErrMsg")
        val iveErrMsg: String? = null,

        @SerializedName("CancelTran")
        val cancelTran: Boolean? = null,

        @SerializedName("TicketVendor")
        private val ticketVendor: String? = null
) {

    /**
     * Succeeds only for the exact string "0000"; a null reCode compares unequal, so a missing code
     * counts as failure.
     */
    fun isSuccess(): Boolean {
        return TextUtils.equals(reCode, "0000")
    }

    /**
     * Compares the pay type's numeric code with 10; a null payType yields false.
     */
    fun isBizCoupon(): Boolean {
        return payType?.code == 10
    }
}
