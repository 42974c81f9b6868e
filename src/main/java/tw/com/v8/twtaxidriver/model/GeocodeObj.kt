/*
 * Holds a geocoded address from JSON and parcels it, turning its coordinates into a directions
 * string or a LatLng. lat and lng are written as a flag int, followed by the double only when
 * present, and the Parcel constructor reads the same flag to restore null.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class GeocodeObj(

    @SerializedName("AddrId")
    private var addrId: String? = null,

    @SerializedName("City")
    private var city: String? = null,

    @SerializedName("Lat")
    private var lat: Double? = null,

    @SerializedName("Lng")
    private var lng: Double? = null,

    @SerializedName("Address")
    val address: String? = null,

    @SerializedName("Memo")
    val memo: String? = null

) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Returns "lat,lng" only when both are set and neither is exactly 0.0, e.g. "25.03,121.56";
     * otherwise null.
     */
    fun getAddressForDirection(): String? {
        return if (lat == null) null
        else if (lng == null) null
        else if (lat!! == 0.0 || lng!! == 0.0) null
        else "$lat,$lng"
    }

    /**
     * Missing coordinates become 0.0, so a LatLng is always produced.
     */
    fun getAddressLatLng() = LatLng(lat ?: 0.0, lng ?: 0.0)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(addrId)
        writeString(city)
        // Flag 0 means null; flag 1 is followed by the value.
        if (lat == null) writeInt(0)
        else {
            writeInt(1)
            writeDouble(lat!!)
        }
        if (lng == null) writeInt(0)
        else {
            writeInt(1)
            writeDouble(lng!!)
        }
        writeString(address)
        writeString(memo)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<GeocodeObj> {
            override fun createFromParcel(source: Parcel): GeocodeObj = GeocodeObj(source)

            override fun newArray(size: Int): Array<GeocodeObj?> = arrayOfNulls(size)
        }

    }

}
