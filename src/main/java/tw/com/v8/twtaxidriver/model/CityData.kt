/*
 * Holds one city with its districts and turns it into a CityDataUpdate, with the districts that
 * also appear in a second CityData marked as chosen. It can also flatten the districts to ids and
 * write itself to and read itself from a Parcel. In the Parcel the district count comes before the
 * districts, and createFromParcel must read the fields in the same order writeToParcel writes
 * them.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.common.collect.ImmutableList

data class CityData (
    val cityId: Int,
    val cityName: String,
    val districts: List<DistrictsData>
): Parcelable {

    /**
     * Every district is copied. When checkCityData is non-null, the ids it shares with this city
     * are collected in this city's order, so districts 1,2,3 checked against 2,5 give a selection
     * of [2], and a null check gives an empty selection.
     */
    fun toUpdateCityData (checkCityData: CityData?): CityDataUpdate {
        val districtsBuilder = ImmutableList.builder<DistrictsData>()
        val unSaveChooseDistrictsIdBuilder = ImmutableList.builder<Int>()

        districts.forEach { districtsData ->
            districtsBuilder.add(districtsData)
            if (null != checkCityData) {
                val findDistrictsId = checkCityData.districts.firstOrNull {
                    it.distId == districtsData.distId
                }
                if (null != findDistrictsId) {
                    unSaveChooseDistrictsIdBuilder.add(findDistrictsId.distId)
                }
            }
        }
        // unSaveSelectArea is not a constructor property, so it is set afterwards and is left out
        // of the data class equals and copy.
        return CityDataUpdate(cityId, cityName, districtsBuilder.build()).apply {
            unSaveSelectArea = unSaveChooseDistrictsIdBuilder.build()
        }
    }

    fun getListForDistrictsId (): List<Int> {
        return this.districts.map { it.distId }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeInt(cityId)
        parcel.writeString(cityName)
        // The count tells createFromParcel how many districts to read back.
        parcel.writeInt(districts.size)
        districts.forEach { districtsData ->
            districtsData.writeToParcel(parcel, flag)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityData> = object : Parcelable.Creator<CityData> {
            override fun createFromParcel(parcel: Parcel): CityData {
                return CityData(
                    cityId = parcel.readInt(),
                    cityName = parcel.readString()!!,
                    districts = mutableListOf<DistrictsData>().apply {
                        // This reads the count written by writeToParcel and then that many
                        // districts in order, so an empty city reads back as an empty list.
                        repeat(parcel.readInt()) {
                            this.add(DistrictsData.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<CityData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
