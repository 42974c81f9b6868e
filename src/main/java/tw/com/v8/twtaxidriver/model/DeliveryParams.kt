/*
 * Carries a store id and a team id, which Gson maps from the TranStoreId and TranIVENO keys, and
 * passes them between components as a Parcelable.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryParams(
    @SerializedName("TranStoreId")
    val storeId: String? = null,
    @SerializedName("TranIVENO")
    val teamId: String? = null
) : Parcelable {

    /**
     * Strings need no presence flag, since Parcel's string calls handle null directly. Reads
     * follow the write order, with the store id first.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest)
    {
        writeString(storeId)
        writeString(teamId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryParams> =
            object : Parcelable.Creator<DeliveryParams> {
                override fun createFromParcel(source: Parcel): DeliveryParams =
                    DeliveryParams(
                        source
                    )

                override fun newArray(size: Int): Array<DeliveryParams?> = arrayOfNulls(size)
            }
    }
}
