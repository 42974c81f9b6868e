/*
 * Carries a driver status reply whose company field goes through a custom Gson adapter, and
 * parcels it between Android components. The Parcel constructor and writeToParcel must keep the
 * same five-field order, because a Parcel is read back strictly in sequence.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter

data class DriverStatusResult(
    val memStatus: Int,
    @JsonAdapter(value = TaxiCompanyAdapter::class)
    val company: TaxiCompany,

    val serStatus: Int,
    val aspxAuth: String,
    val serId: String?,
) : Parcelable {
    /**
     * company is restored from its enum name with valueOf, and only serId may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        TaxiCompany.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with (parcel) {
        writeInt(memStatus)
        writeString(company.name)
        writeInt(serStatus)
        writeString(aspxAuth)
        writeString(serId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DriverStatusResult> = object : Parcelable.Creator<DriverStatusResult> {
            override fun createFromParcel(parcel: Parcel) = DriverStatusResult(parcel)

            override fun newArray(size: Int): Array<DriverStatusResult?> = arrayOfNulls(size)
        }

    }

}
