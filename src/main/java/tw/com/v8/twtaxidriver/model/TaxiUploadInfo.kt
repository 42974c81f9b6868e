/*
 * Carries a driver's document upload as a Parcelable: member and personal ids, type, end date,
 * share tag, two file payloads and an auth value. The parcel constructor and writeToParcel both
 * use the same eight-string order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class TaxiUploadInfo(
        private var member_ID: String?,
        private var member_PID: String?,
        private var member_Type: String?,
        private var end_Date: String?,
        private var is_share: String?,
        private var member_File: String?,
        private var member_File_B: String?,
        private val aspxAuth: String
) : Parcelable {
    /**
     * aspxAuth is non-null, so the read uses !! and throws if that slot holds null; writeToParcel
     * always writes a non-null value there, so a round trip through this class keeps it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
            parcel.readString()!!
    ) {
    }

    /**
     * The valid-certificate upload: member id and personal id, document type, end date, share
     * (sub-driver) tag and the two photos as Base64. That flow has no ASPXAUTH, so it is sent
     * empty.
     */
    constructor(
        cId: String?,
        pKey: String?,
        type: String?,
        date: String?,
        slave: String?,
        file1: String?,
        file2: String?
    ) : this(cId, pKey, type, date, slave, file1, file2, "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(member_ID)
        parcel.writeString(member_PID)
        parcel.writeString(member_Type)
        parcel.writeString(end_Date)
        parcel.writeString(is_share)
        parcel.writeString(member_File)
        parcel.writeString(member_File_B)
        // Written last to match the final read in the parcel constructor; the seven-argument
        // constructor stores an empty string here.
        parcel.writeString(aspxAuth)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaxiUploadInfo> {
        override fun createFromParcel(parcel: Parcel): TaxiUploadInfo {
            return TaxiUploadInfo(parcel)
        }

        override fun newArray(size: Int): Array<TaxiUploadInfo?> {
            return arrayOfNulls(size)
        }
    }

}
