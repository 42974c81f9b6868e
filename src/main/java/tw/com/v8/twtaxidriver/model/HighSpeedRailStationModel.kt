package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HighSpeedRailStationModel(
 var IsCtrl:Boolean? = null,
 var A:Int? = null,
 var B:Int? = null,
 @SerializedName("AllowBooking")
 var allowBooking:Boolean? = null,
 @SerializedName("TimeoutMin")
 var timeoutMin:Int? = null
): Parcelable {
    /**
     * Every field is written as a presence flag (0 = null, 1 = set), then its value, with Booleans
     * as 1 or 0. For example, IsCtrl = false writes 1, 0, while null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (IsCtrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (IsCtrl!!) 1 else 0)
        }
        if (A == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(A!!)
        }
        if (B == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(B!!)
        }
        if (allowBooking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (allowBooking!!) 1 else 0)
        }
        if (timeoutMin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeoutMin!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HighSpeedRailStationModel> {
        override fun createFromParcel(parcel: Parcel): HighSpeedRailStationModel {
            // Each argument reads its flag first and a value only when the flag is nonzero, in the
            // field order of writeToParcel.
            return HighSpeedRailStationModel(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HighSpeedRailStationModel?> {
            return arrayOfNulls(size)
        }
    }
}
