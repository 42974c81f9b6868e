/*
 * Wraps a single CheckIsAgentAuditedResult in a BaseModResponse and makes it parcelable by handing
 * the work to the result's own parcel methods.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import tw.com.v8.twtaxidriver.api.model.BaseModResponse

class CheckIsAgentAuditedResponse(
    val result: CheckIsAgentAuditedResult,
) : BaseModResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the wrapped result is written here, so createFromParcel must read back exactly one
        // CheckIsAgentAuditedResult and nothing else.
        result.writeToParcel(parcel, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckIsAgentAuditedResponse) return false

        // Equality, and hashCode below, depend on result alone.
        return result == other.result
    }

    override fun hashCode(): Int {
        return result.hashCode()
    }

    override fun toString(): String {
        return "CheckIsAgentAuditedResponse(result=$result)"
    }

    companion object CREATOR : Parcelable.Creator<CheckIsAgentAuditedResponse> {
        override fun createFromParcel(parcel: Parcel): CheckIsAgentAuditedResponse {
            // Hands reading to the result's CREATOR, which consumes the single int that
            // writeToParcel left in the parcel.
            return CheckIsAgentAuditedResponse(tw.com.v8.twtaxidriver.model.CheckIsAgentAuditedResult.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CheckIsAgentAuditedResponse?> {
            return arrayOfNulls(size)
        }
    }
}
