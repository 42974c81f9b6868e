/*
 * Holds counts of ratings from five stars down to one, plus an average score, parcelled as five
 * ints followed by a float.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class MemStarSummary (
    val star5Count: Int,
    val star4Count: Int,
    val star3Count: Int,
    val star2Count: Int,
    val star1Count: Int,
    val averageScore: Float) :Parcelable{

    /**
     * Reads by position: the first int is star5Count and the last is star1Count, matching
     * writeToParcel. A mismatch would silently swap counts rather than fail.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(star5Count)
        parcel.writeInt(star4Count)
        parcel.writeInt(star3Count)
        parcel.writeInt(star2Count)
        parcel.writeInt(star1Count)
        // The average is carried as given; nothing here derives it from the counts.
        parcel.writeFloat(averageScore)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemStarSummary> {
        override fun createFromParcel(parcel: Parcel): MemStarSummary {
            return MemStarSummary(parcel)
        }

        override fun newArray(size: Int): Array<MemStarSummary?> {
            return arrayOfNulls(size)
        }
    }
}
