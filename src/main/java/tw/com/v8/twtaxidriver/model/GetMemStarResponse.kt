/*
 * Wraps an optional MemStarResult as a BaseModResponse for parceling. A 0 or 1 presence int goes
 * ahead of the nested result so CREATOR knows whether to read it.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import tw.com.v8.twtaxidriver.api.model.BaseModResponse

data class GetMemStarResponse(
    val result: MemStarResult?
) : BaseModResponse() {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetMemStarResponse> {
            override fun createFromParcel(parcel: Parcel) = GetMemStarResponse(
                if (parcel.readInt() == 0) null else MemStarResult.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<GetMemStarResponse>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (result == null) {
            dest.writeInt(0)
            // Returning early leaves only the 0 flag, and the reader then skips
            // MemStarResult.CREATOR entirely.
            return
        }
        dest.writeInt(1)
        result.writeToParcel(dest, flags)
    }
}
