/*
 * Carries an optional string and an optional MsgBox through a Parcel. The string is written
 * directly, while the MsgBox is preceded by a 0/1 presence flag, and the constructor reads both
 * back in the same order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class TexiLicregExpired(
        private var licregExpired: String? = null,
        private var msgBox: MsgBox? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else {
                MsgBox.CREATOR.createFromParcel(parcel)
            } }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(licregExpired)
        parcel.writeInt(msgBox.let {
            if (it == null) 0 else {
                1
            }
        })
        // Writes only when the flag above was 1, so the reader never consumes fields that are
        // absent.
        msgBox?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TexiLicregExpired> {
        override fun createFromParcel(parcel: Parcel): TexiLicregExpired {
            return TexiLicregExpired(parcel)
        }

        override fun newArray(size: Int): Array<TexiLicregExpired?> {
            return arrayOfNulls(size)
        }
    }
}
