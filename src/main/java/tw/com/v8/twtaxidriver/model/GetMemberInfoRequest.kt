/*
 * Holds the member PID used to fetch a registered taxi driver's data and parcels it as one string.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 註冊計程車司機資料取得
 **/
data class GetMemberInfoRequest (
    private val memberPID: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetMemberInfoRequest> {
            // readString()!! throws when the slot held null, since memberPID cannot be null.
            override fun createFromParcel(parcel: Parcel) = GetMemberInfoRequest(
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<GetMemberInfoRequest>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(memberPID)
    }
}
