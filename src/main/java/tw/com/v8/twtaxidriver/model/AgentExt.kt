/*
 * Holds the extra details of an agent order, such as its contact, car and estimated fare, read
 * from JSON by the Gson keys and passed on as a Parcel. writeToParcel emits five strings and then
 * the fare as an Int, and the Parcel constructor reads them back in that exact order, so both must
 * change together.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AgentExt (
    @SerializedName("Contact") private var contact: String? = null,
    @SerializedName("ContactPhone") private var contactPhone: String? = null,
    @SerializedName("PlateNo") private var plateNo: String? = null,
    @SerializedName("Gears") private var gears: String? = null,
    @SerializedName("Models") private var models: String? = null,
    @SerializedName("EstimatedFare") val estimatedFare: Int = 0
        ) : Parcelable {
    /**
     * Each read consumes the next slot in the Parcel; a null string written earlier comes back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contact)
        parcel.writeString(contactPhone)
        parcel.writeString(plateNo)
        parcel.writeString(gears)
        parcel.writeString(models)
        parcel.writeInt(estimatedFare)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AgentExt> {
        override fun createFromParcel(parcel: Parcel): AgentExt {
            return AgentExt(parcel)
        }

        override fun newArray(size: Int): Array<AgentExt?> {
            return arrayOfNulls(size)
        }
    }
}
