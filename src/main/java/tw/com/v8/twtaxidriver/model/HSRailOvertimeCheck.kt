/*
 * Carries a start hour, a start minute and a countdown in minutes, written to a Parcel as three
 * ints in that order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class HSRailOvertimeCheck(val startHour: Int, val startMinute: Int, val countDownMin: Int) :
        Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(startHour)
        parcel.writeInt(startMinute)
        parcel.writeInt(countDownMin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HSRailOvertimeCheck> {
        override fun createFromParcel(parcel: Parcel): HSRailOvertimeCheck {
            // The three readInt calls run left to right and match the write order, so 9, 30, 15
            // comes back as startHour 9, startMinute 30 and countDownMin 15.
            return HSRailOvertimeCheck(
                parcel.readInt(), parcel.readInt(), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HSRailOvertimeCheck?> {
            return arrayOfNulls(size)
        }
    }
}
