/*
 * Bundles the fields of a license upload request so they can be parcelled. Its five strings are
 * written and read in declaration order, so the fields must stay in the same sequence on both
 * sides.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class UploadLicenseRequest(
		private val phone: String,
		private val licType: String,
		private val memberFile: String,
		private val serId: String,
		private val aspxAuth: String
): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must stay aligned with the constructor's reads, because any swap
        // silently assigns values to the wrong fields.
        parcel.writeString(phone)
        parcel.writeString(licType)
        parcel.writeString(memberFile)
        parcel.writeString(serId)
        parcel.writeString(aspxAuth)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadLicenseRequest> {
        override fun createFromParcel(parcel: Parcel): UploadLicenseRequest {
            return UploadLicenseRequest(parcel)
        }

        override fun newArray(size: Int): Array<UploadLicenseRequest?> {
            return arrayOfNulls(size)
        }
    }
}
