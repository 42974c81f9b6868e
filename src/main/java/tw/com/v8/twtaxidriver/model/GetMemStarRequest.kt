/*
 * Carries one member ID through a Parcel as a single string, written and read in the same slot.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class GetMemStarRequest (
    val memberID: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetMemStarRequest> {
            // The !! throws if the parcel slot held null, because memberID is non-null.
            override fun createFromParcel(parcel: Parcel) = GetMemStarRequest(
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<GetMemStarRequest>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(memberID)
    }
}
