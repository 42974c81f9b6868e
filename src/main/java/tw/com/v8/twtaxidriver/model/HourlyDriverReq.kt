/*
 * Gson request model carrying contact, start and end times, estimated fare and hours under the
 * SerializedName keys, and Parcelable so it can be passed between Android components. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them: contact, start flag
 * and value, end flag and value, fare, hours.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HourlyDriverReq (
    @SerializedName("Contact")
    private val contact: String?,
    @SerializedName("sTime")
    private val startTime: Long?,
    @SerializedName("eTime")
    private val endTime: Long?,
    @SerializedName("EstimatedFare")
    val estimatedFare: Int,
    @SerializedName("Hours")
    val hours: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let {
            if (it != 0)
                parcel.readLong()
            else
                null
        },
        parcel.readInt().let {
            if (it != 0)
                parcel.readLong()
            else
                null
        },
        parcel.readInt(),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contact)
        // Each nullable time is written as an int flag, 0 for null or 1 for present, followed by
        // the long only when present. For example, a null start writes just 0, while a start of
        // 1000 writes 1 and then 1000.
        if(startTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(startTime)
        }
        if(endTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(endTime)
        }
        parcel.writeInt(estimatedFare)
        parcel.writeInt(hours)
    }

    /**
     * Android rebuilds instances from a Parcel through this CREATOR object.
     */
    companion object CREATOR : Parcelable.Creator<HourlyDriverReq> {
        override fun createFromParcel(parcel: Parcel): HourlyDriverReq {
            return HourlyDriverReq(parcel)
        }

        override fun newArray(size: Int): Array<HourlyDriverReq?> {
            return arrayOfNulls(size)
        }
    }

}
