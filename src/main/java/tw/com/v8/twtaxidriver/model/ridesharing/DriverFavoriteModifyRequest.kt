/*
 * Pairs iveNo with a FavoriteAddrObj and makes the pair Parcelable so it can be put into Android
 * parcels. The Parcel constructor and writeToParcel must handle the fields in the same order, and
 * CREATOR links the constructor to the Parcelable system.
 */
package tw.com.v8.twtaxidriver.model.ridesharing

import android.os.Parcel
import android.os.Parcelable

data class DriverFavoriteModifyRequest(
    val iveNo: String,
    val data: FavoriteAddrObj
) : Parcelable {
    /**
     * Reads the string first and then the nested address through its own creator, matching the
     * write order. iveNo is non-null, so a null string in the parcel throws here.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        FavoriteAddrObj.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(iveNo)
        // The address is written inline with no presence flag because data is non-null, and the
        // constructor reads it back without checking for one.
        data.writeToParcel(this, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteModifyRequest> =
            object : Parcelable.Creator<tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteModifyRequest> {
                override fun createFromParcel(source: Parcel): tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteModifyRequest =
                    tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteModifyRequest(
                        source
                    )

                override fun newArray(size: Int): Array<tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteModifyRequest?> =
                    arrayOfNulls(size)
            }
    }
}
