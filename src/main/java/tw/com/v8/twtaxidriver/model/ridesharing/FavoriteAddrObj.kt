/*
 * An address entry with nullable id, type, name, a nested GeocoderObj and an icon URL, serialised
 * to and from a Parcel in field order. Nullable ints and the nested object are preceded by a
 * presence int. Strings rely on Parcel's own null handling.
 */
package tw.com.v8.twtaxidriver.model.ridesharing

import android.os.Parcel
import android.os.Parcelable

data class FavoriteAddrObj (
    val id: Int? = null,
    val type: Int? = null,
    val name: String? = null,
    val geocoder: GeocoderObj? = null,
    val iconUrl: String? = null
) : Parcelable {
    /**
     * Example: id 5 with type null is read from the ints 1, 5, 0. The geocoder flag is tested with
     * != 0 and the ints with == 0, but both treat 0 as absent.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt(),
        source.readString(),
        if (source.readInt() != 0) GeocoderObj.CREATOR.createFromParcel(source) else null,
        source.readString()
    )

    override fun describeContents() = 0

    // Nullable values are preceded by a presence flag (0 = null)
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(type)
        }
        writeString(name)
        if (geocoder == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The nested object writes itself into the same parcel, so GeocoderObj.CREATOR must
            // consume exactly what it writes or iconUrl will be read from the wrong position.
            geocoder.writeToParcel(this, flags)
        }
        writeString(iconUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteAddrObj> = object : Parcelable.Creator<FavoriteAddrObj> {
            override fun createFromParcel(source: Parcel): FavoriteAddrObj = FavoriteAddrObj(source)
            override fun newArray(size: Int): Array<FavoriteAddrObj?> = arrayOfNulls(size)
        }
    }
}
