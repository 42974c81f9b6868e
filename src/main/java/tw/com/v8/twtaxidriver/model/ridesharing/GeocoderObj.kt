/*
 * Holds one geocoded place (address text, coordinates, ids and display strings) so Android can
 * pass it between components as a Parcelable. writeToParcel flattens all twelve fields in
 * declaration order. The private Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so both sides must change together.
 */
package tw.com.v8.twtaxidriver.model.ridesharing

import android.os.Parcel
import android.os.Parcelable

data class GeocoderObj(
    val address: String? = null,
    val lng: Double? = null,
    val lat: Double? = null,
    private val memo: String? = null,
    private val distance: Int? = null,
    private val provider: Int? = null,
    private val providerKey: String? = null,
    val addrId: String? = null,
    private val city: String? = null,
    private val flag: Int? = null,
    val displayTitle: String? = null,
    val displaySubtitle: String? = null
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them. Each nullable number is preceded
     * by an int flag where 0 means null, while strings carry their own null marker through
     * readString.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        // Nullable numbers use a presence flag: an lng of 121.5 writes 1 then 121.5, while a null
        // lng writes only 0 and the reader skips the double.
        if (lng == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lng)
        }
        if (lat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lat)
        }
        parcel.writeString(memo)
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(distance)
        }
        if (provider == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(provider)
        }
        parcel.writeString(providerKey)
        parcel.writeString(addrId)
        parcel.writeString(city)
        if (flag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(flag)
        }
        parcel.writeString(displayTitle)
        parcel.writeString(displaySubtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR lets the Android runtime find it when unparceling. newArray returns an
     * all-null array for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<GeocoderObj> {
        override fun createFromParcel(parcel: Parcel): GeocoderObj {
            return GeocoderObj(parcel)
        }

        override fun newArray(size: Int): Array<GeocoderObj?> {
            return arrayOfNulls(size)
        }
    }
}
