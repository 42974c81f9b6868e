/*
 * Parcelable holder for a chat token, a message and an ok flag. Its Parcel constructor reads the
 * fields in the same order that writeToParcel writes them.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class JWTToken (
    val chatToken: String?,
    private val msg: String?,
    val ok: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chatToken)
        parcel.writeString(msg)
        parcel.writeInt(if (ok) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<JWTToken> {
        override fun createFromParcel(parcel: Parcel): JWTToken {
            return JWTToken(parcel)
        }

        override fun newArray(size: Int): Array<JWTToken?> {
            return arrayOfNulls(size)
        }
    }

}
