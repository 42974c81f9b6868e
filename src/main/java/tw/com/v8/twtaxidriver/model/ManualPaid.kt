/*
 * Holds a Gson-mapped optional amount and an optional list of ManualPaidDetails, and parcels both
 * with presence markers. The amount goes first as marker plus value. The details follow as marker,
 * count and each entry, and the parcel constructor reads them back in that order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ManualPaid(
        @SerializedName("Amount")
        val amount: Int? = null,
        @SerializedName("Details")
        val details: List<ManualPaidDetails>? = null
) : Parcelable {

    /**
     * Reading must follow the write order: amount marker and value, then details marker, count and
     * entries.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            },
            if (parcel.readInt() != 0) {
                // The count read first sets how many ManualPaidDetails are rebuilt, one after
                // another from the parcel.
                MutableList(parcel.readInt(), { ManualPaidDetails.CREATOR.createFromParcel(parcel) })
            } else {
                null
            }
     )

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // For example, an amount of 350 writes 1 then 350, while null writes only 0.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(amount)
        }

        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writing the size before the entries tells the reader how many to rebuild; an empty
            // list writes 1 then 0.
            parcel.writeInt(details.size)
            details.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ManualPaid> {
        override fun createFromParcel(parcel: Parcel): ManualPaid {
            return ManualPaid(parcel)
        }

        override fun newArray(size: Int): Array<ManualPaid?> {
            return arrayOfNulls(size)
        }
    }
}
