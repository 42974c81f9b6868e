/*
 * Holds one verified flag, compares it by value and parcels it as a single int.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

class CheckJWTResult(
    val verified: Boolean,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stores true as 1 and false as 0, and createFromParcel maps any non-zero int back to
        // true. Keep this encoding in step with CheckJWTResponse, which writes this value right
        // after its presence flag.
        parcel.writeInt(if (verified) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckJWTResult) return false
        return verified == other.verified
    }

    override fun hashCode(): Int {
        return verified.hashCode()
    }

    override fun toString(): String {
        return "CheckJWTResult(verified=$verified)"
    }

    companion object CREATOR : Parcelable.Creator<CheckJWTResult> {
        override fun createFromParcel(parcel: Parcel): CheckJWTResult {
            return CheckJWTResult(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CheckJWTResult?> {
            return arrayOfNulls(size)
        }
    }
}
