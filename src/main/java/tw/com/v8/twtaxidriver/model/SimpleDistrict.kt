package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One district of a [SimpleCityData], as the cities API lists it.
 */
data class SimpleDistrict(
    @SerializedName("distId") val id: Int,
    @SerializedName("distName") val name: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SimpleDistrict> {
        override fun createFromParcel(parcel: Parcel): SimpleDistrict = SimpleDistrict(parcel)

        override fun newArray(size: Int): Array<SimpleDistrict?> = arrayOfNulls(size)
    }
}
