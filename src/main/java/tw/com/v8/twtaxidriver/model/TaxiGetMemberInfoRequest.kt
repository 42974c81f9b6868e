/*
 * Holds a phone and aspxAuth pair that can cross a Parcel, written and read in that order. Both
 * fields are non-null, so a null string read back from the parcel fails at the !! with a
 * NullPointerException.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class TaxiGetMemberInfoRequest(
    private val phone: String,
    private val aspxAuth: String
): Parcelable {

    /**
     * This order must match createFromParcel, where phone is read first and aspxAuth second.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(aspxAuth)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaxiGetMemberInfoRequest> {
        override fun createFromParcel(parcel: Parcel): TaxiGetMemberInfoRequest {
            return TaxiGetMemberInfoRequest(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TaxiGetMemberInfoRequest?> {
            return arrayOfNulls(size)
        }
    }
}
