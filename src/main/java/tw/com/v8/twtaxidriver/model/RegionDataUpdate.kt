/*
 * Pairs a Region with an immutable list of CityDataUpdate entries and adds an isExhibition flag
 * held in Compose state, so composables that read it recompose when it changes.
 * regionDataForSelect builds a RegionData from each city's getCityDataForSelect result. equals,
 * hashCode and toString use only region and cityList, so toggling isExhibition leaves equality
 * unchanged.
 */
package tw.com.v8.twtaxidriver.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.common.collect.ImmutableList

class RegionDataUpdate(val region: Region, val cityList: ImmutableList<CityDataUpdate>) {
    var isExhibition by mutableStateOf(false)
    val regionDataForSelect: RegionData
        get() {
            // This runs on every read: a new ArrayList is filled in cityList order, so each caller
            // gets its own list.
            val list = arrayListOf<CityData>()
            for (cityDataUpdate in cityList)
                list.add(cityDataUpdate.getCityDataForSelect())
            return RegionData(region, list)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegionDataUpdate) return false

        if (region != other.region) return false
        if (cityList != other.cityList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = region.hashCode()
        result = 31 * result + cityList.hashCode()
        return result
    }

    override fun toString(): String {
        return "RegionDataUpdate(region=$region, cityList=$cityList)"
    }
}
