/*
 * Carries a vehicle appearance status: the raw sts, a message, a URL and a stsType that Gson
 * parses through StsTypeAdapter. In the parcel, the three strings come first, then an int flag
 * that is followed by the enum name only when stsType is present.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter

data class VehicleAppearanceData(
    private val sts: String?,
    val stsMsg: String?,
    val url: String?,
    @JsonAdapter(StsTypeAdapter::class)
    val stsType: StsType?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) null else StsType.valueOf(parcel.readString()!!)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sts)
        parcel.writeString(stsMsg)
        parcel.writeString(url)
        // also returns its non-null receiver, so the elvis branch runs only when stsType is null.
        // A present value writes 1 and its name, and null writes a lone 0.
        stsType?.also {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleAppearanceData> {
        override fun createFromParcel(parcel: Parcel): VehicleAppearanceData {
            return VehicleAppearanceData(parcel)
        }

        override fun newArray(size: Int): Array<VehicleAppearanceData?> {
            return arrayOfNulls(size)
        }
    }
}
