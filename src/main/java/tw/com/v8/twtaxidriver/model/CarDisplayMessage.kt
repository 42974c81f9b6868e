/*
 * Holds a titled message with optional button labels, read from JSON through the capitalized keys.
 * It parcels as a flagged messageId, two strings and a string list.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CarDisplayMessage(
    var messageId: Long? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Msg") val msg: String? = null,
    @SerializedName("Buttons") val buttons: List<String>? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarDisplayMessage> = object : Parcelable.Creator<CarDisplayMessage> {
            override fun createFromParcel(parcel: Parcel): CarDisplayMessage {
                return CarDisplayMessage(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<CarDisplayMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A flag guards messageId because a Long has no null marker in a Parcel: 0 for null, or 1
        // followed by the long.
        if (messageId == null) out.writeInt(0) else {
            out.writeInt(1)
            // messageId is a var, so Kotlin cannot smart-cast it after the null check and needs
            // the !! here.
            out.writeLong(messageId!!)
        }
        out.writeString(title)
        out.writeString(msg)
        // writeStringList records null distinctly from empty, and createStringArrayList turns it
        // back into null.
        out.writeStringList(buttons)
    }

    override fun describeContents() = 0
}
