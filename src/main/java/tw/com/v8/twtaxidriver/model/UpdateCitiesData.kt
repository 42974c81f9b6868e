/*
 * Passes a list of RegionData through a Parcel as a count followed by each region's own parcel
 * data. The constructor rebuilds an ArrayList in the same order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class UpdateCitiesData(
	private val regions: List<RegionData>
): Parcelable {
    constructor(parcel: Parcel) : this(
            ArrayList<RegionData>().apply {
                // The range is built once, so the count is read a single time before any region is
                // read. A count of 0 yields an empty list.
                for (i in 0 until parcel.readInt())
                    add(RegionData.CREATOR.createFromParcel(parcel))
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many regions follow.
        parcel.writeInt(regions.size)
        regions.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateCitiesData> {
        override fun createFromParcel(parcel: Parcel): UpdateCitiesData {
            return UpdateCitiesData(parcel)
        }

        override fun newArray(size: Int): Array<UpdateCitiesData?> {
            return arrayOfNulls(size)
        }
    }
}
