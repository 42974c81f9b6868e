/*
 * Carries a job's payment result in nullable, mutable fields and flattens it into an Android
 * Parcel so it can pass between components. writeToParcel and the Parcel constructor mirror each
 * other field by field. Each nullable Int, Double or nested Parcelable is written as a presence
 * int, 0 for null and 1 for present, followed by the value. Strings go through writeString, which
 * handles null itself. Both sides must keep the same order and flag scheme, or every later field
 * is read from the wrong position.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class JobPaymentStatus(
    var status: Int? = null,
    var errorMsg: String? = null,
    var jobId: String? = null,
    var jobStatus: Int? = null,
    var rate: Double? = null,
    var fee: Int? = null,
    var manualPaid: ManualPaid? = null,
    var isTranEnd: String? = null,
    var tranInfo: TranInfo? = null,
    var quotationAmount: QuotationAmount? = null,
    var deliveryCollection: DeliveryCollection? = null,
    var diffAmt: Int? = 0,
    var priceInfo: PriceInfo? = null
) : Parcelable {
    /**
     * Each flag read decides whether a value follows. For status = 5 the parcel holds 1 then 5 and
     * the first argument becomes 5; a 0 flag yields null without reading further. A parcelled null
     * diffAmt comes back as null, not the default 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else ManualPaid.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else TranInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else QuotationAmount.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DeliveryCollection.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) PriceInfo.CREATOR.createFromParcel(parcel) else null
    )

    /**
     * The !! calls are needed because these are mutable var properties, which Kotlin cannot
     * smart-cast after the null check.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        parcel.writeString(errorMsg)
        parcel.writeString(jobId)
        if (jobStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(jobStatus!!)
        }
        if (rate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(rate!!)
        }
        if (fee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fee!!)
        }
        if (manualPaid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            manualPaid!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(isTranEnd)
        if (tranInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tranInfo!!.writeToParcel(parcel, flags)
        }
        if (quotationAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            quotationAmount!!.writeToParcel(parcel, flags)
        }
        if (deliveryCollection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryCollection!!.writeToParcel(parcel, flags)
        }
        if (diffAmt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(diffAmt!!)
        }
        // priceInfo is written last to match the final constructor argument, where the same flag
        // check is written the other way round as != 0.
        if (priceInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            priceInfo!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobPaymentStatus> {
        override fun createFromParcel(parcel: Parcel): JobPaymentStatus {
            return JobPaymentStatus(parcel)
        }

        override fun newArray(size: Int): Array<JobPaymentStatus?> {
            return arrayOfNulls(size)
        }
    }
}
