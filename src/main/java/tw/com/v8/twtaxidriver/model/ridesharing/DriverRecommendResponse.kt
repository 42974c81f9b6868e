/*
 * Has the same layout as the favorite query response, except that the list holds GisRecommendObj.
 * A nullable list, success flag, message and machine string are written to and read from a Parcel
 * in one fixed order.
 */
package tw.com.v8.twtaxidriver.model.ridesharing

import android.os.Parcel
import android.os.Parcelable

data class DriverRecommendResponse(
    val result: List<GisRecommendObj>? = null,
    val isSuccess: Boolean? = null,
    val msg: String? = null,
    val machine: String? = null
) : Parcelable {
    /**
     * These reads must mirror writeToParcel exactly. Reading the count before the presence flag,
     * for example, would shift every later field.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else List(source.readInt()) { GisRecommendObj.CREATOR.createFromParcel(source) },
        if (source.readInt() == 0) null else source.readInt() != 0,
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    // Nullable values are preceded by a presence flag (0 = null)
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (result == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // A null list writes only 0, so no count follows it. Otherwise each GisRecommendObj
            // writes itself after the count, and its CREATOR must read back the same values.
            writeInt(result.size)
            for (obj in result) {
                obj.writeToParcel(this, flags)
            }
        }
        if (isSuccess == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // A present false writes 1 then 0, which the constructor reads back as false rather
            // than null.
            writeInt((if (isSuccess) 1 else 0))
        }
        writeString(msg)
        writeString(machine)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriverRecommendResponse> =
            object : Parcelable.Creator<DriverRecommendResponse> {
                override fun createFromParcel(source: Parcel): DriverRecommendResponse =
                    DriverRecommendResponse(source)

                override fun newArray(size: Int): Array<DriverRecommendResponse?> = arrayOfNulls(size)
            }
    }
}
