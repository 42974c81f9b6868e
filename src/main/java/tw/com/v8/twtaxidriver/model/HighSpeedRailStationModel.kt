/*
 * Mirrors a JSON object with the keys IsCtrl, A, B, AllowBooking and TimeoutMin, all nullable with
 * null defaults, and passes it through a Parcel. Each field becomes a flag int followed by an
 * optional value int, so the parcel holds between five and ten ints. createFromParcel consumes
 * them in the same field order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HighSpeedRailStationModel(
 @SerializedName("IsCtrl")
 var isCtrl:Boolean? = null,
 @SerializedName("A")
 var a:Int? = null,
 @SerializedName("B")
 var b:Int? = null,
 @SerializedName("AllowBooking")
 var allowBooking:Boolean? = null,
 @SerializedName("TimeoutMin")
 var timeoutMin:Int? = null
): Parcelable {
    /**
     * Every field is written as a presence flag (0 = null, 1 = set), then its value, with Booleans
     * as 1 or 0. For example, isCtrl = false writes 1, 0, while null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isCtrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because isCtrl is a mutable var, so Kotlin cannot smart-cast it
            // after the null check; the same holds for the other fields.
            parcel.writeInt(if (isCtrl!!) 1 else 0)
        }
        if (a == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(a!!)
        }
        if (b == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(b!!)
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
            // Each argument reads its flag first and, only when the flag is nonzero, reads the
            // value, with a Boolean true for any nonzero int. For isCtrl, the ints 1, 0 yield
            // false and a lone 0 yields null.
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
