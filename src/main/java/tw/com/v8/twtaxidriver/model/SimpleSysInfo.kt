package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One option of the system info lists (licence services, organisation areas): its id and the name
 * shown to the driver.
 */
data class SimpleSysInfo(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SimpleSysInfo> {
        override fun createFromParcel(parcel: Parcel): SimpleSysInfo = SimpleSysInfo(parcel)

        override fun newArray(size: Int): Array<SimpleSysInfo?> = arrayOfNulls(size)
    }
}
