/*
 * Groups member reviews into five lists by star rating and makes the group Parcelable by hand.
 * writeToParcel writes each list as its size followed by its entries, from five stars down to one.
 * Creator reads the same layout back in the same order and leaves each entry to MemReview's own
 * parcel code. The two sides must stay in step, since changing the order or count on one side
 * alone misreads every later list.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class ReviewsByRating(
    val star5: List<MemReview>,
    val star4: List<MemReview>,
    val star3: List<MemReview>,
    val star2: List<MemReview>,
    val star1: List<MemReview>
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Two five-star reviews and nothing else write 2, the two reviews, then 0, 0, 0, 0.
            writeInt(star5.size)
            star5.forEach {
                it.writeToParcel(parcel, flags)
            }
            writeInt(star4.size)
            star4.forEach {
                it.writeToParcel(parcel, flags)
            }
            writeInt(star3.size)
            star3.forEach {
                it.writeToParcel(parcel, flags)
            }
            writeInt(star2.size)
            star2.forEach {
                it.writeToParcel(parcel, flags)
            }
            writeInt(star1.size)
            star1.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator: Parcelable.Creator<ReviewsByRating> {
        override fun createFromParcel(source: Parcel): ReviewsByRating {
            source.let { parcel ->
                val star5Size = parcel.readInt()
                // Each size read tells repeat how many MemReview entries to take before the next
                // size.
                val tempStar5 = mutableListOf<MemReview>()
                repeat(star5Size) {
                    tempStar5.add(MemReview.CREATOR.createFromParcel(parcel))
                }
                val star4Size = parcel.readInt()
                val tempStar4 = mutableListOf<MemReview>()
                repeat(star4Size) {
                    tempStar4.add(MemReview.CREATOR.createFromParcel(parcel))
                }
                val star3Size = parcel.readInt()
                val tempStar3 = mutableListOf<MemReview>()
                repeat(star3Size) {
                    tempStar3.add(MemReview.CREATOR.createFromParcel(parcel))
                }
                val star2Size = parcel.readInt()
                val tempStar2 = mutableListOf<MemReview>()
                repeat(star2Size) {
                    tempStar2.add(MemReview.CREATOR.createFromParcel(parcel))
                }
                val star1Size = parcel.readInt()
                val tempStar1 = mutableListOf<MemReview>()
                repeat(star1Size) {
                    tempStar1.add(MemReview.CREATOR.createFromParcel(parcel))
                }

                return ReviewsByRating(
                    tempStar5,
                    tempStar4,
                    tempStar3,
                    tempStar2,
                    tempStar1,
                )
            }
        }

        override fun newArray(size: Int): Array<ReviewsByRating?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewsByRating> = Creator()
    }
}
