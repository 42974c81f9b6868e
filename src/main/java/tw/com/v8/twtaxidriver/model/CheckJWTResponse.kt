/*
 * Wraps an optional CheckJWTResult in a BaseModResponse and parcels it with a leading presence
 * flag so that a null result survives the round trip.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import tw.com.v8.twtaxidriver.api.model.BaseModResponse

class CheckJWTResponse(val result: CheckJWTResult? = null) : BaseModResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null result writes a lone 0. Otherwise the method writes 1 followed by the result's
        // own int. For example, a verified result produces the ints 1 then 1, and a missing result
        // produces just 0.
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            result.writeToParcel(parcel, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckJWTResponse) return false

        return result == other.result
    }

    override fun hashCode(): Int {
        // A null result hashes to 0, which is consistent with equals treating two null results as
        // equal.
        if (result == null) {
            return 0
        }

        return result.hashCode()
    }

    override fun toString(): String {
        return "CheckJWTResponse(result=$result)"
    }

    companion object CREATOR : Parcelable.Creator<CheckJWTResponse> {
        override fun createFromParcel(parcel: Parcel): CheckJWTResponse {
            // The flag must be read first, and the nested CREATOR consumes the next int only when
            // the flag is non-zero. Skipping this read would misalign everything that follows.
            val resultNull = parcel.readInt() == 0

            return CheckJWTResponse(result = if (resultNull) null else CheckJWTResult.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CheckJWTResponse?> {
            return arrayOfNulls(size)
        }
    }
}
