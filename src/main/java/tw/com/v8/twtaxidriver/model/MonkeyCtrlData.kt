/*
 * Carries a control response whose keys Gson maps from JSON and makes it Parcelable. Nullable
 * fields are written as a presence flag followed by the value, and createFromParcel must read them
 * in exactly the same order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MonkeyCtrlData(
    @SerializedName("Available")
    val isAvailable: Boolean,
    @SerializedName("Message")
    private val message: String?,
    @SerializedName("SwitchSec")
    val switchSec: Int?,
    @SerializedName("DisabledBtn")
    val disabledBtn: Boolean?,
    @SerializedName("MonkeyStatus")
    val monkeyStatus: Int?,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no Boolean write here, so the flag is stored as 1 for true and 0 for false.
        dest.writeInt(if (isAvailable) 1 else 0)
        dest.writeString(message)
        // Nullable values are written as a presence flag followed by the value
        if (switchSec == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(switchSec)
        }
        if (disabledBtn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // After the presence flag, the Boolean itself is stored as 1 or 0, so true takes two
            // ints: 1, 1.
            dest.writeInt(if (disabledBtn) 1 else 0)
        }
        if (monkeyStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(monkeyStatus)
        }
    }

    companion object CREATOR : Parcelable.Creator<MonkeyCtrlData> {
        override fun createFromParcel(parcel: Parcel): MonkeyCtrlData {
            // Kotlin evaluates these arguments left to right, which keeps the reads aligned with
            // writeToParcel. For example, switchSec = 30 was written as 1, 30, so the flag 1 leads
            // to reading 30; null was written as 0 alone, so no second int is read.
            return MonkeyCtrlData(
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MonkeyCtrlData?> {
            return arrayOfNulls(size)
        }
    }

}
