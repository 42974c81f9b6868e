/*
 * Carries a region id and its CityData list; Gson fills region from the JSON key regionId.
 * writeToParcel writes the id, then the city count, then each city. CREATOR reads them back in the
 * same order, so the two must always change together.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RegionUpdateData(
    @SerializedName("regionId")
    private val region: Int,
    private val cities: List<CityData>
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegionUpdateData) return false

        if (region != other.region) return false
        if (cities != other.cities) return false

        return true
    }

    override fun hashCode(): Int {
        var result = region.hashCode()
        result = 31 * result + cities.hashCode()
        return result
    }

    override fun toString(): String {
        return "RegionUpdateData(region=$region, cities=$cities)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(region)
        // The count prefix tells createFromParcel how many CityData records follow; an empty list
        // writes 0 and no records.
        parcel.writeInt(cities.size)
        for (cityData in cities) {
            cityData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegionUpdateData> {
        override fun createFromParcel(parcel: Parcel): RegionUpdateData {
            val regionId = parcel.readInt()
            val cities = mutableListOf<CityData>()
            val cityCount = parcel.readInt()
            repeat(cityCount) {
                // Each city is read through CityData's own creator, which must consume exactly
                // what CityData.writeToParcel wrote, or every later city is read out of alignment.
                cities += CityData.CREATOR.createFromParcel(parcel)
            }
            return RegionUpdateData(regionId, cities)
        }

        override fun newArray(size: Int): Array<RegionUpdateData?> {
            return arrayOfNulls(size)
        }
    }

}
