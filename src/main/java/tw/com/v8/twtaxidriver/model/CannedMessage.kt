/*
 * Carries one canned message as a uuid and text pair, and flattens it to and from a Parcel as two
 * strings in that order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class CannedMessage(
    val uuid: String,
    val message: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CannedMessage> {
            override fun createFromParcel(parcel: Parcel): CannedMessage {
                // Reads the strings back in the order writeToParcel wrote them; the !! throws if a
                // null string comes back, since both fields are non-null.
                return CannedMessage(
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<CannedMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(message)
    }

    override fun describeContents() = 0
}
