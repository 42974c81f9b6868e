/*
 * Packs a phone and personId request so it can travel between Android components as a Parcel.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class GetAgentDriverStatusRequest(

    private val phone: String,

    private val personId: String

) : Parcelable {

    /**
     * Both strings are read in the order writeToParcel writes them and must not be null, because
     * the !! assertions throw on a missing value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(phone)
        writeString(personId)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<GetAgentDriverStatusRequest> {
            override fun createFromParcel(source: Parcel): GetAgentDriverStatusRequest = GetAgentDriverStatusRequest(source)

            override fun newArray(size: Int): Array<GetAgentDriverStatusRequest?> = arrayOfNulls(size)
        }

    }

}
