/*
 * Holds the status and picture URL for one side of a vehicle. Every parameter defaults to null, so
 * an empty instance needs no arguments. Its parcel layout differs from VehicleAppearanceData: the
 * enum flag and name come second, right after sts, and before stsMsg and picUrl.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter

data class VehicleAppearanceDetail(
    private val sts: String? = null,
    @JsonAdapter(StsTypeAdapter::class)
    val stsType: StsType? = null,
    val stsMsg: String? = null,
    val picUrl: String? = null

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let {
            // Reads the name only after a nonzero flag. For example, if the flag is 1 and the name
            // is a valid constant, it yields that constant, and if the flag is 0 it yields null
            // and reads no string.
            if (it == 0) null else StsType.valueOf(parcel.readString()!!)
        },
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sts)
        // This must stay in the same position as the read in the constructor, or stsMsg and picUrl
        // will be read from the wrong slots.
        stsType?.also {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        parcel.writeString(stsMsg)
        parcel.writeString(picUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleAppearanceDetail> {
        override fun createFromParcel(parcel: Parcel): VehicleAppearanceDetail {
            return VehicleAppearanceDetail(parcel)
        }

        override fun newArray(size: Int): Array<VehicleAppearanceDetail?> {
            return arrayOfNulls(size)
        }
    }
}
