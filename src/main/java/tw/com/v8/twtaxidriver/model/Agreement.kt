/*
 * Describes an agreement text with its version and status, whether it must be shown and when it
 * was agreed, and packs it into a Parcel. Every nullable field that is not a string goes out as a
 * presence flag, followed by its value only when present, and the Parcel constructor checks the
 * same flag before reading.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class Agreement(
        var version: String? = null,
        var status: Int? = null,
        var title: String? = null,
        var content: String? = null,
        private var display: Boolean? = false,
        private var agreeTime: Long? = null
) : Parcelable {

    /**
     * A flag of 0 means null and nothing follows; otherwise the value comes next, and display is
     * rebuilt from a nonzero Int. The flag is read first because arguments run left to right.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null
            else parcel.readLong()) {
    }

    fun setDisplay(display: Boolean?) {
        this.display = display
    }

    /** Whether the attached content must be shown again; null counts as no. */
    fun isDisplay(): Boolean = display == true

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }

        parcel.writeString(title)
        parcel.writeString(content)
        // The Boolean is written as an Int after its flag: false becomes 1 then 0, true becomes 1
        // then 1, and null writes only 0.
        if (display == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (display!!) 1 else 0)
        }
        if (agreeTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(agreeTime!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Agreement> {
        override fun createFromParcel(parcel: Parcel): Agreement {
            return Agreement(parcel)
        }

        override fun newArray(size: Int): Array<Agreement?> {
            return arrayOfNulls(size)
        }
    }
}
