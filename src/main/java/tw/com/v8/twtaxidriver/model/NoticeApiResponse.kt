/*
 * Wraps a NoticeResult as a BaseModResponse and parcels it. Equality, hashing and text form all
 * depend only on result.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import tw.com.v8.twtaxidriver.api.model.BaseModResponse

class NoticeApiResponse(
    val result: NoticeResult,
): BaseModResponse() {
    /**
     * Writes only result and does not call the superclass writeToParcel, so only the NoticeResult
     * fields go into the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        result.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<NoticeApiResponse> {
        override fun createFromParcel(parcel: Parcel): NoticeApiResponse {
            return NoticeApiResponse(parcel)
        }

        override fun newArray(size: Int): Array<NoticeApiResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Rebuilds result from the same parcel layout that NoticeResult writes.
     */
    private constructor(parcel: Parcel) : this(
        NoticeResult.CREATOR.createFromParcel(parcel)
    )


    /**
     * Compares only result, so two responses with equal results are equal whatever their
     * BaseModResponse state holds.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoticeApiResponse) return false

        if (result != other.result) return false

        return true
    }

    /**
     * Uses result alone, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        return result.hashCode()
    }

    override fun toString(): String {
        return "NoticeApiResponse(result=$result)"
    }
}
