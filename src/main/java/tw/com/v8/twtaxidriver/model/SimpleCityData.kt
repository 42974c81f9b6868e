/*
 * Describes a city with its id, name and district list, as named in JSON. It copies the city
 * through a Parcel as id, name, district count, then each district's fields in list order. Reading
 * rebuilds the list from that count, so both sides must agree on it.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Data class.
 */
data class SimpleCityData(@SerializedName("cityId") val id: Int,
                          @SerializedName("cityName") val name: String,
                          @SerializedName("districts") val districtList: List<SimpleDistrict>) : Parcelable {

    /**
     * The count is read first and decides how many SimpleDistrict records are pulled; a count of 0
     * gives an empty list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            mutableListOf<SimpleDistrict>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    this.add(SimpleDistrict.CREATOR.createFromParcel(parcel))
                }
            })

    /**
     * Writing the size before the districts tells the reader where this city ends. Example: two
     * districts write 2, followed by both districts' fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        districtList.let {
            parcel.writeInt(it.size)
            it.forEach { district ->
                district.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives it the static field name that Android looks up for
     * Parcelable classes.
     */
    companion object CREATOR : Parcelable.Creator<SimpleCityData> {
        override fun createFromParcel(parcel: Parcel): SimpleCityData {
            return SimpleCityData(parcel)
        }

        override fun newArray(size: Int): Array<SimpleCityData?> {
            return arrayOfNulls(size)
        }
    }
}
