/*
 * Bundles a star summary, reviews grouped by rating and a list of per-star details, and writes the
 * nested objects one after another into a single Parcel. The Parcel constructor reads them back in
 * that same order, so reordering either side breaks the other.
 */
package tw.com.v8.twtaxidriver.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class MemStarResult(
    val summary: MemStarSummary,
    private val reviewsByRating: ReviewsByRating,
    val allStarsDetails: List<StarsDetails>) :Parcelable {

    // The details list is written as its size followed by each element
    constructor(parcel: Parcel) : this(
        MemStarSummary.CREATOR.createFromParcel(parcel),
        ReviewsByRating.CREATOR.createFromParcel(parcel),
        List(parcel.readInt()) { parcelableCreator<StarsDetails>().createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        summary.writeToParcel(parcel, flags)
        reviewsByRating.writeToParcel(parcel, flags)
        // For example, three details write the size 3 followed by three records. The constructor's
        // List(3) then calls createFromParcel three times.
        allStarsDetails.let {
            parcel.writeInt(it.size)
            for (stars in it){
                stars.writeToParcel(parcel, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemStarResult> {
        override fun createFromParcel(parcel: Parcel): MemStarResult {
            return MemStarResult(parcel)
        }

        override fun newArray(size: Int): Array<MemStarResult?> {
            return arrayOfNulls(size)
        }
    }
}
