/*
 * Pairs a Region with its CityData list. JSON carries the region as its numeric type through
 * RegionDataIdAdapter, and a Parcel carries the enum name, then a city count, then each city's own
 * parcel data. The helper methods derive update objects, the names of cities that have districts,
 * and one flat list of district ids.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.common.collect.ImmutableList
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class RegionData(
    @JsonAdapter(RegionDataIdAdapter::class)
    @SerializedName(value = "regionId")
    val region: Region,
    private val cities: List<CityData>,
): Parcelable {
    /**
     * The region comes back through Region.valueOf, which throws on an unknown name. The count
     * read next decides how many cities CityData.CREATOR reads.
     */
    constructor(parcel: Parcel) : this(
        Region.valueOf(parcel.readString()!!),
        List(parcel.readInt()) { CityData.CREATOR.createFromParcel(parcel) }
    ){ }

    fun toUpdateRegionData(checkRegion: RegionData?): RegionDataUpdate {
        val cityDataUpdates = ImmutableList.builder<CityDataUpdate>()
        for (cityData in this.cities) {
            // Each city is matched to the first checkRegion city with the same cityId. A null
            // checkRegion or a missing match passes null to toUpdateCityData.
            val compareData: CityData? = checkRegion?.cities?.firstOrNull { it.cityId == cityData.cityId }
            cityDataUpdates.add(cityData.toUpdateCityData(checkCityData = compareData))
        }
        return RegionDataUpdate(
            region = this.region,
            cityList = cityDataUpdates.build(),
        )
    }

    /**
     * Cities with an empty districts list are skipped, so the result can be shorter than cities,
     * or empty.
     */
    fun getHasSelectAreaStringList(): List<String> {
        val stringList: MutableList<String> = ArrayList()
        this.cities.forEach {
            if (it.districts.isNotEmpty()) {
                stringList.add(it.cityName)
            }
        }
        return stringList
    }

    fun getListForDistrictsIdList(): List<Int> {
        val districtIds: MutableList<Int> = ArrayList()
        this.cities.forEach {
            districtIds.addAll(it.getListForDistrictsId())
        }
        return districtIds
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(region.name)
        parcel.writeInt(cities.size)
        cities.forEach {data ->
            data.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RegionData> {
        override fun createFromParcel(parcel: Parcel): RegionData {
            return RegionData(parcel)
        }

        override fun newArray(size: Int): Array<RegionData?> {
            return arrayOfNulls(size)
        }
    }
}
