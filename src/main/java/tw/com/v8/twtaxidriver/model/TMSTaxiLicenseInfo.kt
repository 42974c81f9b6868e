/*
 * Holds a taxi license record with two parallel sets of status fields, the plain ones and the ones
 * ending in B, each with a raw status string, a parsed StsType and a message. When Gson builds the
 * record from JSON, StsTypeAdapter fills the StsType fields. In a Parcel, each nullable StsType is
 * written as a presence flag followed by the constant's name. Reads must follow the exact order of
 * writeToParcel.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter

data class TMSTaxiLicenseInfo(
    private val fType: String? = null,
    private val sts: String? = null,
    @JsonAdapter(StsTypeAdapter::class) val stsType: StsType? = null,
    val stsMsg: String? = null,
    private val stsB: String? = null,
    @JsonAdapter(StsTypeAdapter::class) val stsTypeB: StsType? = null,
    val stsMsgB: String? = null,
    val picUrl: String? = null,
    val picUrlB: String? = null
): Parcelable {
    companion object CREATOR: Parcelable.Creator<TMSTaxiLicenseInfo> {
        override fun createFromParcel(parcel: Parcel): TMSTaxiLicenseInfo {
            return TMSTaxiLicenseInfo(
                parcel.readString(),
                parcel.readString(),
                when {
                    // Flag 0 yields null and no string is read. Otherwise the next string is
                    // resolved by valueOf, which throws if it names no StsType constant.
                    parcel.readInt() == 0 -> null
                    else -> StsType.valueOf(parcel.readString()!!)
                },
                parcel.readString(),
                parcel.readString(),
                when {
                    parcel.readInt() == 0 -> null
                    else -> StsType.valueOf(parcel.readString()!!)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<TMSTaxiLicenseInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fType)
        out.writeString(sts)
        // A null stsType is written as a 0 flag only; otherwise a 1 flag is followed by the
        // constant name.
        if (stsType == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(stsType.name)
        }
        out.writeString(stsMsg)
        out.writeString(stsB)
        // The B-side type uses the same flag-and-name encoding, placed after stsB.
        if (stsTypeB == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(stsTypeB.name)
        }
        // These three strings close the record and are read back last, in this order.
        out.writeString(stsMsgB)
        out.writeString(picUrl)
        out.writeString(picUrlB)
    }
}
