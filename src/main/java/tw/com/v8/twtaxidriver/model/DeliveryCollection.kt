/*
 * Wraps one optional collection amount, which Gson reads from the "Collection" key, and makes it
 * Parcelable by writing a presence flag before the value.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryCollection(
    @SerializedName("Collection")
    val collection: Int? = null
) : Parcelable {

    /**
     * Must mirror writeToParcel: a flag of 0 gives null, and any other flag means the next int is
     * the amount.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest)
    {
        if (collection == null) writeInt(0) else {
            writeInt(1); writeInt(collection)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryCollection> =
            object : Parcelable.Creator<DeliveryCollection> {
                override fun createFromParcel(source: Parcel): DeliveryCollection =
                    DeliveryCollection(
                        source
                    )

                override fun newArray(size: Int): Array<DeliveryCollection?> = arrayOfNulls(size)
            }
    }
}
