/*
 * Wraps a single optional iveNo, defaulting to null, and parcels it as one string.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class CannedMessageRequest(
    private val iveNo: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CannedMessageRequest> {
            override fun createFromParcel(parcel: Parcel): CannedMessageRequest {
                // readString gives back null when null was written, so a request without an iveNo
                // survives the round trip unchanged.
                return CannedMessageRequest(
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CannedMessageRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(iveNo)
    }

    override fun describeContents() = 0
}
