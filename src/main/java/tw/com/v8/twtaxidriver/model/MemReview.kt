/*
 * Carries one review's date and comment text and parcels them as two strings, date first. The
 * Parcel constructor reads them back in that order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class MemReview (

    private val date: String,
    private val comment: String): Parcelable {

    /**
     * Both fields are non-null, so a null string read from the parcel throws at the !! operator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemReview> {
        override fun createFromParcel(parcel: Parcel): MemReview {
            return MemReview(parcel)
        }

        override fun newArray(size: Int): Array<MemReview?> {
            return arrayOfNulls(size)
        }
    }
}
