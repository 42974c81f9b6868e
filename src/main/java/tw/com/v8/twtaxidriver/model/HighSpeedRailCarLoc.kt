/*
 * Holds a team number, optional coordinates and an area string, and parcels them in that field
 * order. The strings go through writeString, which accepts null, while each nullable Double gets
 * an int presence flag before its value.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class HighSpeedRailCarLoc(
    private val teamNumber: String?,
    val longitude: Double?,
    val latitude: Double?,
    val area: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(teamNumber)
        // A null longitude writes only 0, while a set one writes 1 and then the double, so the
        // reader must check the flag before reading a double.
        if (longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        }
        if (latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }
        parcel.writeString(area)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HighSpeedRailCarLoc> {
        override fun createFromParcel(parcel: Parcel): HighSpeedRailCarLoc {
            // Arguments are evaluated in order, so each flag readInt is followed by its readDouble
            // only when the flag is nonzero; for example, flags 1 then 0 give a set longitude and
            // a null latitude.
            return HighSpeedRailCarLoc(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HighSpeedRailCarLoc?> {
            return arrayOfNulls(size)
        }
    }
}
