package tw.com.v8.twtaxidriver.api.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The fields every REST response of the dispatch web APIs carries: whether the call succeeded,
 * the server's message and the answering machine. Subclasses add their own result and write only
 * that to a Parcel.
 */
open class BaseModResponse(
    var isSuccess: Boolean? = null,
    var msg: String? = null,
    var machine: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(
            when (isSuccess) {
                null -> -1
                true -> 1
                false -> 0
            }
        )
        parcel.writeString(msg)
        parcel.writeString(machine)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BaseModResponse> {
            override fun createFromParcel(parcel: Parcel): BaseModResponse {
                val success = when (parcel.readInt()) {
                    -1 -> null
                    0 -> false
                    else -> true
                }
                return BaseModResponse(success, parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<BaseModResponse?> = arrayOfNulls(size)
        }
    }
}
