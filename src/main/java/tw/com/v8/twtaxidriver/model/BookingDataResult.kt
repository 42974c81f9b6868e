/*
 * Wraps a rank id, a result string and a list of bookings as a Parcelable. The list is written as
 * its size followed by each BookingData's fields. createFromParcel reads the size and rebuilds
 * that many entries into an ArrayList.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class BookingDataResult(val rankId: String, val result: String, val bookingDataList: List<BookingData>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rankId)
        dest.writeString(result)
        // The reader relies on this count to know where the list ends; an empty list writes 0.
        dest.writeInt(bookingDataList.size)
        bookingDataList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BookingDataResult> {
        override fun createFromParcel(parcel: Parcel): BookingDataResult {
            return BookingDataResult(parcel.readString(), parcel.readString(),
                    ArrayList<BookingData>().apply {
                        repeat(parcel.readInt()) {
                            add(BookingData.CREATOR.createFromParcel(parcel))
                        }
                    })
        }

        override fun newArray(size: Int): Array<BookingDataResult?> {
            return arrayOfNulls(size)
        }
    }
}
