/*
 * Shows a city as a row in a selection list and keeps the user's unsaved district choice in
 * Compose state. Replacing the choice therefore recomposes whatever reads it. getCityDataForSelect
 * turns the choice back into a CityData that holds only the chosen districts. The Parcel carries
 * only the id, the name and the districts.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.common.collect.ImmutableList
import tw.com.v8.twtaxidriver.ui.page.main.reservationPool.IRowUnit

data class CityDataUpdate (
    private val cityId: Int,
    val cityName: String,
    val districts: List<DistrictsData>
): IRowUnit, Parcelable {

    /**
     * The list is immutable, so assign a new ImmutableList to change the choice. It is not written
     * to the Parcel, so an unparceled instance starts with an empty choice.
     */
    var unSaveSelectArea: ImmutableList<Int> by mutableStateOf(ImmutableList.of())

    /**
     * District order is kept, and chosen ids with no matching district are dropped: districts
     * 1,2,3 with a choice of [3,9] give only district 3.
     */
    fun getCityDataForSelect (): CityData {
        return CityData(
            cityId = cityId,
            cityName = cityName,
            districts = districts.filter { unSaveSelectArea.contains(it.distId) }
        )
    }

    /**
     * This counts the chosen ids, including any with no matching district, so it can be larger
     * than the list getCityDataForSelect returns.
     */
    fun unSaveNum (): Int = unSaveSelectArea.size

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeInt(cityId)
        parcel.writeString(cityName)
        parcel.writeInt(districts.size)
        districts.forEach { districtsData ->
            districtsData.writeToParcel(parcel, flag)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityDataUpdate> = object : Parcelable.Creator<CityDataUpdate> {
            override fun createFromParcel(parcel: Parcel): CityDataUpdate {
                return CityDataUpdate(
                    cityId = parcel.readInt(),
                    cityName = parcel.readString()!!,
                    districts = mutableListOf<DistrictsData>().apply {
                        repeat(parcel.readInt()) {
                            this.add(DistrictsData.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<CityDataUpdate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
