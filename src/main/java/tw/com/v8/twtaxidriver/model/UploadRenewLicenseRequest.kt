/*
 * Holds the fields of a license-renewal upload so they can be passed between Android components as
 * a Parcelable. writeToParcel writes the eight fields in declaration order, and the Parcel
 * constructor reads them back in exactly that order, so the two must always be changed together.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class UploadRenewLicenseRequest(
    private val memberId: String,
    private val memberPid: String,
    private val memberType: String,
    private val endDate: String?,
    private val isPrimary: Boolean,
    private val memberFile: String,
    private val memberFileB: String?,
    private val aspxAuth: String,
) : Parcelable {
    /**
     * Rebuilds an instance in field order. The !! reads throw NullPointerException if a non-null
     * slot holds null. endDate and memberFileB are read without !! and may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberId)
        parcel.writeString(memberPid)
        parcel.writeString(memberType)
        parcel.writeString(endDate)
        // The Boolean is stored as an int, 1 or 0. The constructor treats any nonzero value as
        // true.
        parcel.writeInt(if (isPrimary) 1 else 0)
        parcel.writeString(memberFile)
        parcel.writeString(memberFileB)
        parcel.writeString(aspxAuth)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild parcelled instances, and naming the
     * companion CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<UploadRenewLicenseRequest> {
        override fun createFromParcel(parcel: Parcel): UploadRenewLicenseRequest {
            return UploadRenewLicenseRequest(parcel)
        }

        override fun newArray(size: Int): Array<UploadRenewLicenseRequest?> {
            return arrayOfNulls(size)
        }
    }
}
