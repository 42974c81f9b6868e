/*
 * Models a street address plus map coordinates that arrives as JSON through the Gson key names and
 * moves between Android components as a Parcel, or through Java serialization. The Parcel
 * constructor and writeToParcel form one format: eight strings, then latitude and longitude, in
 * the same order, so a field added to or moved in one must change in the other.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Address(
    @SerializedName("City") val city: String? = null,
    @SerializedName("Distrcit") private var dist: String? = null,
    @SerializedName("Section") private var sect: String? = null,
    @SerializedName("Road") private var road: String? = null,
    @SerializedName("Lane") private var lane: String? = null,
    @SerializedName("Alley") private var non: String? = null,
    @SerializedName("No") private var num: String? = null,
    @SerializedName("HumanRead") val humanRead: String? = null,
    @SerializedName("Lat") val lat: Double = 0.0,
    @SerializedName("Lng") val lng: Double = 0.0
) : Parcelable, Serializable {

    private val sectionString = arrayOf("無段", "一段", "二段", "三段", "四段", "五段", "六段", "七段", "八段", "九段", "十段")
    /**
     * Arguments are evaluated left to right, so each read takes the next value in the order
     * writeToParcel wrote it; any string may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(dist)
        parcel.writeString(sect)
        parcel.writeString(road)
        parcel.writeString(lane)
        parcel.writeString(non)
        parcel.writeString(num)
        parcel.writeString(humanRead)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Either coordinate at exactly 0.0, the default, means no position: lat 25.03 with lng 0.0
     * gives null.
     */
    fun getLatLng(): LatLng? {
        if (this.lat == 0.0 || this.lng == 0.0) return null
        return LatLng(this.lat, this.lng)
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

}
