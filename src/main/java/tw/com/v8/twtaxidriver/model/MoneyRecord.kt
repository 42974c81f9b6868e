package tw.com.v8.twtaxidriver.model

import com.google.gson.annotations.SerializedName
import com.weltavan.easycardicer.Icer
import com.weltavan.rd.ivecore.util.DateUtil
import java.util.Calendar
import tw.com.v8.twtaxidriver.enums.PayType

/**
 * One fare of the money record (PA003 reply, element "Data"): the job, when it ran, the amount,
 * how it was paid and whether the passenger's phone is on the driver's black list.
 */
data class MoneyRecord(
    @SerializedName("JobID") val jobId: String? = null,
    @SerializedName("JobTime") val jobTimeText: String? = null,
    @SerializedName("Amount") val amount: Int = 0,
    @SerializedName("PayType") val payTypeCode: Int = 0,
    @SerializedName("PaySuccessDetails") val paySuccessDetails: List<PaymentInfo>? = null,
    /** "4" when the passenger's phone was put on the black list through IVE, else empty. */
    @SerializedName("BlackPhoneByIVE") var blackPhoneByIVE: String? = null
) {
    /** The reader's bill status of a card (RallaRio) payment; looked up locally, not sent. */
    @Transient
    var icerPaymentBillStatus: Icer.PaymentBillStatus? = null

    /** JobTime ("yyyy/MM/dd HH:mm:ss"); the epoch when it is missing or unreadable. */
    val jobTime: Calendar
        get() = Calendar.getInstance().apply {
            timeInMillis = jobTimeText
                ?.let { runCatching { DateUtil.FULL.parse(it) }.getOrNull() }
                ?.time ?: 0L
        }

    val paymentType: PayType get() = PayType.getTypeByCode(payTypeCode)

    val isBlack: Boolean get() = blackPhoneByIVE == "4"
}
