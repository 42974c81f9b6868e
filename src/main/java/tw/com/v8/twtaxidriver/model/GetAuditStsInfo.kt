/*
 * Wraps an optional LicAutitRsp as a BaseModResponse so it can cross a Parcel. Equality and
 * hashing depend only on result. writeToParcel writes a presence int before the nested payload,
 * and CREATOR reads them back in that same order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import tw.com.v8.twtaxidriver.api.model.BaseModResponse

class GetAuditStsInfo(
    var result: LicAutitRsp? = null
): BaseModResponse() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetAuditStsInfo) return false

        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        return result?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "GetAuditStsInfo(result=$result)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 marks a null result and nothing else follows. A 1 means LicAutitRsp's own fields
        // follow, so the reader must consume this flag first.
        if (result == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            result?.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetAuditStsInfo> {
            override fun createFromParcel(parcel: Parcel) = GetAuditStsInfo(
                if (parcel.readInt() == 0) null else LicAutitRsp.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<GetAuditStsInfo>(size)
        }
    }
}
