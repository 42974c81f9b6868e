/*
 * Wraps an optional driver status result and writes it to a Parcel behind an int presence marker.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import tw.com.v8.twtaxidriver.api.model.BaseModResponse

/**
 * 司機狀態回應格式
 */
data class DriverStatusResponse(
    val result: DriverStatusResult? = null
) : BaseModResponse() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 marker means there is no result, and nothing follows it.
        if (result == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        result.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<DriverStatusResponse> {
        override fun createFromParcel(parcel: Parcel): DriverStatusResponse {
            // Reads the marker first; on any nonzero value the nested result is read from the next
            // position, matching the write order.
            return DriverStatusResponse(
                if (parcel.readInt() == 0) null else DriverStatusResult.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DriverStatusResponse?> {
            return arrayOfNulls(size)
        }
    }
}
