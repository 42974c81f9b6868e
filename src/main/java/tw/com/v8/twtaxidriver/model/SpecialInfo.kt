/*
 * Holds one optional key and value pair, named Key and Value in JSON, and parcels them as two
 * strings in that order. Either may be null, since readString and writeString carry null without
 * an extra flag.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SpecialInfo(@SerializedName("Key") val key: String? = null,
                       @SerializedName("Value") val value: String? = null) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString())

    /**
     * Key must be written before value, the order in which the Parcel constructor reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpecialInfo> {
        override fun createFromParcel(parcel: Parcel): SpecialInfo {
            return SpecialInfo(parcel)
        }

        override fun newArray(size: Int): Array<SpecialInfo?> {
            return arrayOfNulls(size)
        }
    }
}
