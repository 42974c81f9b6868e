/*
 * Carries the member ids and aspxAuth value of an audit status request, and parcels them in
 * declaration order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class GetAuditStatusRequest(

    private var memberID: String?,

    private var memberPID: String?,

    private val aspxAuth: String

) : Parcelable {

    /**
     * memberID and memberPID may be null and are read back as written; aspxAuth is asserted
     * non-null, so a parcel holding null there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(memberID)
        writeString(memberPID)
        writeString(aspxAuth)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<GetAuditStatusRequest> {
            override fun createFromParcel(source: Parcel): GetAuditStatusRequest = GetAuditStatusRequest(source)

            override fun newArray(size: Int): Array<GetAuditStatusRequest?> = arrayOfNulls(size)
        }

    }

}
