/*
 * Wraps a required GetSysInfoResult as a BaseModResponse. Because result cannot be null, no
 * presence flag is written and the nested fields go straight into the Parcel.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import tw.com.v8.twtaxidriver.api.model.BaseModResponse

data class GetSysInfoResponse(
    val result: GetSysInfoResult
) : BaseModResponse() {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetSysInfoResponse> {
            // This fully delegates to GetSysInfoResult.CREATOR, matching writeToParcel, which
            // writes nothing else.
            override fun createFromParcel(parcel: Parcel) = GetSysInfoResponse(
                GetSysInfoResult.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<GetSysInfoResponse>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        result.writeToParcel(dest, flags)
    }
}
