/*
 * Carries three optional private strings and parcels them in the fixed order memberID, memberPID,
 * phone, which createFromParcel reads back in the same order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class TaxiCheckInfo(
    private var memberID: String? = null,
    private var memberPID: String? = null,
    private var phone: String? = null
): Parcelable {

    /**
     * writeString accepts null and readString returns it, so unset fields come back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberID)
        parcel.writeString(memberPID)
        parcel.writeString(phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaxiCheckInfo> {
        override fun createFromParcel(parcel: Parcel): TaxiCheckInfo {
            return TaxiCheckInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TaxiCheckInfo?> {
            return arrayOfNulls(size)
        }
    }
}
