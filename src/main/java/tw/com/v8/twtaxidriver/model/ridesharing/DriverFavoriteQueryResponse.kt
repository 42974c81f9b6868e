/*
 * Holds a nullable list of FavoriteAddrObj plus a success flag, a message and a machine string,
 * all nullable with null defaults. It round-trips them through a Parcel. Parcel data carries no
 * field names, so the Parcel constructor must read values in exactly the order writeToParcel
 * writes them. CREATOR routes parcel reads to that constructor.
 */
package tw.com.v8.twtaxidriver.model.ridesharing

import android.os.Parcel
import android.os.Parcelable

data class DriverFavoriteQueryResponse(
    val result: List<FavoriteAddrObj>? = null,
    val isSuccess: Boolean? = null,
    val msg: String? = null,
    val machine: String? = null
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so the reads follow the write order. For a
     * list of two addresses the parcel holds 1 and 2, then each address's fields, and List(size)
     * calls the creator once per element.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else List(source.readInt()) { FavoriteAddrObj.CREATOR.createFromParcel(source) },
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
            // The size comes before the elements so the reader knows how many nested objects to
            // read. An empty list writes 1 then 0 and comes back as an empty list, not null.
            writeInt(result.size)
            for (obj in result) {
                obj.writeToParcel(this, flags)
            }
        }
        if (isSuccess == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The Boolean is stored as ints: true writes 1, 1, false writes 1, 0, and null writes
            // only 0.
            writeInt((if (isSuccess) 1 else 0))
        }
        writeString(msg)
        writeString(machine)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteQueryResponse> =
            object : Parcelable.Creator<tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteQueryResponse> {
                override fun createFromParcel(source: Parcel): tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteQueryResponse =
                    tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteQueryResponse(
                        source
                    )

                override fun newArray(size: Int): Array<tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteQueryResponse?> =
                    arrayOfNulls(size)
            }
    }
}
