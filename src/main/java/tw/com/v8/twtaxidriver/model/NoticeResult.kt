/*
 * Bundles an optional notice list, license notice info, two name/picture pairs and an auth string
 * into one Parcelable result. writeToParcel and the secondary constructor must stay in lockstep.
 * Each nullable object is preceded by a 0/1 presence int, and the list also by its size; the five
 * strings follow in declaration order. equals and hashCode cover all seven fields.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

class NoticeResult(
        val noticeList: List<MsgBox>? = null,
        val licenseNoticeInfo: LicenseNoticeInfo? = null,
        val masterName: String? = null,
        val masterPic: String? = null,
        val slaveName: String? = null,
        val slavePic: String? = null,
        val aspxAuth: String? = null
) : Parcelable {
    /**
     * Constructor arguments are evaluated top to bottom, so reading sequentially matches the write
     * order; reordering them would misalign every later read.
     */
    constructor(parcel: Parcel) : this(
            // A leading 0/1 flag marks whether the list is present
            if (parcel.readInt() == 0) {
                null
            } else {
                // With size N, N MsgBox records are read back to back; size 2, for example,
                // consumes two records before the license flag is read.
                val size = parcel.readInt()
                ArrayList<MsgBox>(size).apply {
                    repeat(size) { add(MsgBox.CREATOR.createFromParcel(parcel)) }
                }
            },
            if (parcel.readInt() != 0) LicenseNoticeInfo.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the 0 flag and no size, so null and an empty list (flag 1, size
        // 0) stay distinct after a round trip.
        if (noticeList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(noticeList.size)
            for (box in noticeList) {
                box.writeToParcel(parcel, flags)
            }
        }
        // Uses the same presence-flag scheme as the list, matching the nonzero check the reader
        // makes before creating LicenseNoticeInfo.
        if (licenseNoticeInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            licenseNoticeInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(masterName)
        parcel.writeString(masterPic)
        parcel.writeString(slaveName)
        parcel.writeString(slavePic)
        parcel.writeString(aspxAuth)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoticeResult) return false

        if (noticeList != other.noticeList) return false
        if (licenseNoticeInfo != other.licenseNoticeInfo) return false
        if (masterName != other.masterName) return false
        if (masterPic != other.masterPic) return false
        if (slaveName != other.slaveName) return false
        if (slavePic != other.slavePic) return false
        if (aspxAuth != other.aspxAuth) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver yields 0 for null, so absent fields add 0 at
        // their step of the 31-based accumulation.
        var result = noticeList.hashCode()
        result = 31 * result + licenseNoticeInfo.hashCode()
        result = 31 * result + masterName.hashCode()
        result = 31 * result + masterPic.hashCode()
        result = 31 * result + slaveName.hashCode()
        result = 31 * result + slavePic.hashCode()
        result = 31 * result + aspxAuth.hashCode()
        return result
    }

    override fun toString(): String {
        return "NoticeResult(noticeList=$noticeList, licenseNoticeInfo=$licenseNoticeInfo, masterName=$masterName, masterPic=$masterPic, slaveName=$slaveName, slavePic=$slavePic, aspxAuth=$aspxAuth)"
    }

    companion object CREATOR : Parcelable.Creator<NoticeResult> {
        override fun createFromParcel(parcel: Parcel): NoticeResult {
            return NoticeResult(parcel)
        }

        override fun newArray(size: Int): Array<NoticeResult?> {
            return arrayOfNulls(size)
        }
    }
}
