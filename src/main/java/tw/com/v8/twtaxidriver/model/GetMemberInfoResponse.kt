/*
 * Wraps an optional TMSAgentInfo as a BaseModResponse. A presence int is written before the nested
 * data, mirroring the read in CREATOR.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import tw.com.v8.twtaxidriver.api.model.BaseModResponse

/**
 * 註冊計程車司機資料取得
 **/
data class GetMemberInfoResponse(
    val result: TMSAgentInfo?
) : BaseModResponse() {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetMemberInfoResponse> {
            override fun createFromParcel(parcel: Parcel) = GetMemberInfoResponse(
                if (parcel.readInt() == 0) null else TMSAgentInfo.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<GetMemberInfoResponse>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (result == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        // result is smart-cast to non-null because it is a val checked above, and TMSAgentInfo's
        // fields follow the 1 flag directly.
        result.writeToParcel(dest, flags)
    }
}
