/*
 * Holds one agent license record, built by Gson from JSON or restored from a Parcel. Every field
 * defaults to null. The two nullable Int fields are written as a presence flag followed by the
 * value, and the strings are written directly. The read order in createFromParcel mirrors
 * writeToParcel field for field.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TMSAgentLicenseInfo(
    private val fType: String? = null,
    val useDate: String? = null,
    val endDate: String? = null,
    val chkDate: String? = null,
    val licType: String? = null,
    val sts: Int? = null,
    val stsMsg: String? = null,
    private val lic: Int? = null,
    @SerializedName("picUrl") val picUrl: String? = null,
    @SerializedName("picUrlB") val picUrlB: String? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<TMSAgentLicenseInfo> {
        override fun createFromParcel(parcel: Parcel): TMSAgentLicenseInfo {
            return TMSAgentLicenseInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                when {
                    // The first readInt is the flag and the second is the value. For example, sts
                    // = 5 is written as 1, 5 and read back as 5, while null is written as 0 alone
                    // and no second int is read.
                    parcel.readInt() == 0 -> null
                    else -> parcel.readInt()
                },
                parcel.readString(),
                when {
                    // lic uses the same flag-then-value encoding as sts, and its flag follows
                    // stsMsg in the stream.
                    parcel.readInt() == 0 -> null
                    else -> parcel.readInt()
                },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TMSAgentLicenseInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fType)
        out.writeString(useDate)
        out.writeString(endDate)
        out.writeString(chkDate)
        out.writeString(licType)
        // writeInt takes a non-null Int, so null is written as a 0 flag with no value after it.
        if (sts == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(sts)
        }

        out.writeString(stsMsg)

        // The lic block sits between stsMsg and picUrl, matching where createFromParcel reads it.
        if (lic == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(lic)
        }
        out.writeString(picUrl)
        out.writeString(picUrlB)
    }
}
