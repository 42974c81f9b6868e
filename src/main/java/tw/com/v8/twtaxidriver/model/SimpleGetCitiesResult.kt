/*
 * Holds the list of cities parsed from the JSON field cities and parcels it as a count followed by
 * each SimpleCityData in turn. Each city then writes its own district count and districts.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Data class.
 */
data class SimpleGetCitiesResult(@SerializedName("cities") val list: List<SimpleCityData>) : Parcelable {

    /**
     * The leading int sets how many cities to read; the list comes back in the order it was
     * written, and 0 yields an empty list.
     */
    constructor(parcel: Parcel) : this(
            mutableListOf<SimpleCityData>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    this.add(SimpleCityData.CREATOR.createFromParcel(parcel))
                }
            })

    /**
     * Example: for cities A and B the Parcel holds 2, then A's id, name, district count and
     * districts, then the same for B.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        list.let {
            parcel.writeInt(it.size)
            it.forEach { city ->
                city.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimpleGetCitiesResult> {
        override fun createFromParcel(parcel: Parcel): SimpleGetCitiesResult {
            return SimpleGetCitiesResult(parcel)
        }

        override fun newArray(size: Int): Array<SimpleGetCitiesResult?> {
            return arrayOfNulls(size)
        }
    }
}
