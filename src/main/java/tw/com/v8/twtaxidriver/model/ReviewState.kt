/*
 * Maps the server's numeric review codes to review states and carries them across Parcels by name.
 * It also turns one or several states into a DocumentsVerifyState for display.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import tw.com.v8.twtaxidriver.ui.page.driverApplication.DocumentsVerifyState

enum class ReviewState(val code: Int): Parcelable{
    None(-1), UnderReview(0), PASS(2), Failed(3);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written by name, so createFromParcel must read it back with valueOf.
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<ReviewState> {
        override fun createFromParcel(parcel: Parcel): ReviewState {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReviewState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Codes with no entry, such as 1, and null codes give None.
         */
        fun getReviewStateForCode(code: Int?) = ReviewState.entries.associateBy { it.code }[code] ?: None

        @JvmField
        val CREATOR: Parcelable.Creator<ReviewState> = Creator()

        fun reviewStateToVerifyState(state: ReviewState?) = when(state) {
            PASS -> DocumentsVerifyState.PASSED
            None -> DocumentsVerifyState.NONE
            UnderReview -> DocumentsVerifyState.VERIFYING
            Failed -> DocumentsVerifyState.ERROR
            else -> DocumentsVerifyState.NONE
        }

        /**
         * Checks run in order, so an empty list or all PASS gives PASSED. After that, any
         * UnderReview wins over any Failed, so PASS, Failed, UnderReview gives VERIFYING.
         */
        fun reviewStateListToVerifyState(vararg stateList: ReviewState) = when {
            stateList.all { it == PASS } -> DocumentsVerifyState.PASSED
            stateList.any { it == UnderReview } -> DocumentsVerifyState.VERIFYING
            stateList.any { it == Failed } -> DocumentsVerifyState.ERROR
            else -> DocumentsVerifyState.NONE
        }
    }
}
