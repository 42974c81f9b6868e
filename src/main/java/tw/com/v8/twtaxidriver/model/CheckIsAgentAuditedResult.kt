/*
 * Holds one audit flag, which Gson fills from the JSON key memStatus, and parcels it as a single
 * int.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CheckIsAgentAuditedResult(
    @SerializedName("memStatus")
    val isAudited: Boolean,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stores true as 1 and false as 0. createFromParcel treats any non-zero int as true, so
        // the two methods must keep to this same encoding.
        parcel.writeInt(if (isAudited) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckIsAgentAuditedResult) return false

        // Equality and hash follow isAudited only, so every true result equals every other true
        // result.
        return isAudited == other.isAudited
    }

    override fun hashCode(): Int {
        return isAudited.hashCode()
    }

    override fun toString(): String {
        return "CheckIsAgentAuditedResult(isAudited=$isAudited)"
    }

    companion object CREATOR : Parcelable.Creator<CheckIsAgentAuditedResult> {
        override fun createFromParcel(parcel: Parcel): CheckIsAgentAuditedResult {
            return CheckIsAgentAuditedResult(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CheckIsAgentAuditedResult?> {
            return arrayOfNulls(size)
        }
    }
}
