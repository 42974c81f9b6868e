/*
 * Holds a list of regions and an optional message box. It parcels them as a size-prefixed list
 * followed by a presence-flagged MsgBox. For example, three regions and no message box are written
 * as 3, then three RegionData records, then 0.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class CitiesResult(
    val regions: MutableList<RegionData>,
    val msgBox: MsgBox?,
) : Parcelable {
    /**
     * The size is read first so repeat can rebuild exactly that many RegionData entries. An empty
     * list round-trips as a single 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            mutableListOf<RegionData>().apply {
                repeat(size) {
                    add(RegionData.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else MsgBox.CREATOR.createFromParcel(parcel)
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(regions) {
            parcel.writeInt(size)
            forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // A null msgBox writes only the flag 0, which matches the reader: it skips MsgBox creation
        // when it reads 0.
        if (msgBox == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            msgBox.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CitiesResult> {
        override fun createFromParcel(parcel: Parcel): CitiesResult {
            return CitiesResult(parcel)
        }

        override fun newArray(size: Int): Array<CitiesResult?> {
            return arrayOfNulls(size)
        }
    }

}
