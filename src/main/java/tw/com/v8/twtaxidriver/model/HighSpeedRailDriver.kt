/*
 * Records a member number, an order position and a Long time in mutable fields, and parcels them
 * as a string, an int and a long.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class HighSpeedRailDriver(var memNo: String, var order: Int, var time: Long):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memNo)
        parcel.writeInt(order)
        parcel.writeLong(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HighSpeedRailDriver> {
        override fun createFromParcel(parcel: Parcel): HighSpeedRailDriver {
            // Reads the fields back in the write order; the !! throws if memNo was stored as null,
            // which its non-null type prevents on write.
            return HighSpeedRailDriver(parcel.readString()!!, parcel.readInt(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<HighSpeedRailDriver?> {
            return arrayOfNulls(size)
        }
    }
}
