/*
 * Holds ridesharing details decoded from Gson-named JSON fields and passes them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must visit the six fields
 * in the same order. Each nullable number or Boolean travels as a presence int, followed by its
 * value only when present. The two strings rely on Parcel's own null handling.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Data class.
 */
data class RidesharingInfo(@SerializedName("RidesharingType") val ridesharingType: Boolean? = null,
                           @SerializedName("RidesharingJob") private val ridesharingJob: String? = null,
                           @SerializedName("RidesharingLaveTimes") val ridesharingLaveTimes: Int? = null,
                           @SerializedName("RidesharingLaveMS") private val ridesharingLaveMS: Long? = null,
                           @SerializedName("RidesharingReciprocal") val ridesharingReciprocal: Int? = null,

                           @SerializedName("DestAddr") val destAddr: String? = null) : Parcelable {

    /**
     * Arguments are evaluated left to right, so each run block reads the presence int and then
     * reads a value only when that int was non-zero; reading out of step would shift every later
     * field. Example: a stored false arrives as 1 then 0 and becomes false, while a lone 0 becomes
     * null.
     */
    constructor(parcel: Parcel) : this(
            run { if (parcel.readInt() == 0) null else parcel.readInt() != 0 },
            parcel.readString(),
            run { if (parcel.readInt() == 0) null else parcel.readInt() },
            run { if (parcel.readInt() == 0) null else parcel.readLong() },
            run { if (parcel.readInt() == 0) null else parcel.readInt() },
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 0 for null, or 1 followed by 1 for true or 0 for false, so null and false stay
        // distinct in the Parcel.
        ridesharingType.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }

        parcel.writeString(ridesharingJob)

        ridesharingLaveTimes.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        // The presence flag is an int even though the value that follows is a long, matching the
        // readInt then readLong in the constructor.
        ridesharingLaveMS.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        ridesharingReciprocal.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        parcel.writeString(destAddr)
    }

    /**
     * No file descriptors are carried, so the contents flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RidesharingInfo> {
            override fun createFromParcel(parcel: Parcel): RidesharingInfo {
                return RidesharingInfo(parcel)
            }

            override fun newArray(size: Int): Array<RidesharingInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
