/*
 * Pairs an optional GeocoderObj with an icon URL and parcels them. A 0 or 1 flag is written before
 * the nested geocoder, so a null geocoder takes up only one int.
 */
package tw.com.v8.twtaxidriver.model.ridesharing

import android.os.Parcel
import android.os.Parcelable

data class GisRecommendObj(
    val geocoder: GeocoderObj? = null,
    val iconUrl: String? = null
): Parcelable {
    /**
     * The nested GeocoderObj is read in place from the same parcel, so its fields come before the
     * iconUrl string, mirroring writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else GeocoderObj.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (geocoder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            geocoder.writeToParcel(parcel, flags)
        }
        parcel.writeString(iconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GisRecommendObj> {
        override fun createFromParcel(parcel: Parcel): GisRecommendObj {
            return GisRecommendObj(parcel)
        }

        override fun newArray(size: Int): Array<GisRecommendObj?> {
            return arrayOfNulls(size)
        }
    }
}
