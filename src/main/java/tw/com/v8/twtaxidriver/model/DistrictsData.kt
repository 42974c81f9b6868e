/*
 * Holds a district's numeric id and name as a reservation-pool row and flattens it to a Parcel so
 * it can move between Android components.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import tw.com.v8.twtaxidriver.ui.page.main.reservationPool.IRowUnit

data class DistrictsData(val distId: Int, val distName: String): IRowUnit,Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(distId)
        parcel.writeString(distName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DistrictsData> {
        override fun createFromParcel(parcel: Parcel): DistrictsData {
            // Reads the int before the string, mirroring the order in writeToParcel; the !! throws
            // if the parcel holds a null string at that position.
            return DistrictsData(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DistrictsData?> {
            return arrayOfNulls(size)
        }
    }
}
