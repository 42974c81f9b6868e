/*
 * Wraps the Gson-mapped "Selection" integer as a bitmask and parcels it as a single int.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LicenseSelection(
        @SerializedName("Selection")
        private var selection: Int = 0) : Parcelable {

    /**
     * True when any bit is set; the default 0 means nothing is selected.
     */
    fun isDisplaySelection(): Boolean {
        return selection != 0
    }

    /**
     * Whether the page's document is shown: Selection is a bitmask of UploadTeachingPage flags.
     */
    fun isDisplayFlag(page: UploadTeachingPage): Boolean {
        // The infix and binds tighter than !=, so this tests (selection and flag) != 0. For
        // example, selection 5 (binary 101) with flag 4 gives true, and with flag 2 gives false.
        return selection and page.flag != 0
    }

    /*
    * Parcelable
    * */
    constructor(parcel: Parcel) : this(
            parcel.readInt()
    )

    /**
     * Writes the raw mask, which the parcel constructor reads back as its only value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(selection)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LicenseSelection> {
        override fun createFromParcel(parcel: Parcel): LicenseSelection {
            return LicenseSelection(parcel)
        }

        override fun newArray(size: Int): Array<LicenseSelection?> {
            return arrayOfNulls(size)
        }
    }
}
