/*
 * Wraps one CannedMessageResult as the response body on top of BaseModResponse, and parcels it by
 * delegating entirely to the result's own format.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import tw.com.v8.twtaxidriver.api.model.BaseModResponse

data class CannedMessageResponse(
    val result: CannedMessageResult
) : BaseModResponse() {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CannedMessageResponse> {
            override fun createFromParcel(parcel: Parcel): CannedMessageResponse {
                return CannedMessageResponse(
                    CannedMessageResult.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CannedMessageResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes no fields of its own and makes no super call, so the parcel holds exactly what
        // CannedMessageResult writes, which the CREATOR above reads straight back.
        result.writeToParcel(out, flags)
    }
}
