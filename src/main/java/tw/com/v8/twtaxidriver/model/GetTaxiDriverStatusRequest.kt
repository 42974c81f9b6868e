/*
 * Wraps a single phone string so it can pass through a Parcel as one written string.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class GetTaxiDriverStatusRequest(
    private val phone: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetTaxiDriverStatusRequest> {
        override fun createFromParcel(parcel: Parcel): GetTaxiDriverStatusRequest {
            // The !! throws if the parcel holds a null string, which writeToParcel never writes
            // because phone is non-null.
            return GetTaxiDriverStatusRequest(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GetTaxiDriverStatusRequest?> {
            return arrayOfNulls(size)
        }
    }
}
