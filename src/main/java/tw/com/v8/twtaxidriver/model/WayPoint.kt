/*
 * Wraps one optional GeocodeObj, which Gson maps from the JSON key "Point", and carries it through
 * Parcels as a 0/1 presence flag followed, when the point exists, by the GeocodeObj's own parcel
 * data.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WayPoint(
    @SerializedName("Point")
    val point: GeocodeObj? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two way points are equal when their points are equal, including when both points are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if ((other is WayPoint).not()) {
            return false
        } else {
            val wayPoint = other as WayPoint

            if (point != wayPoint.point) {
                return false
            }
        }

        return true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 0 for a missing point, otherwise 1 and then the point, which is the layout
        // Creator.createFromParcel reads back.
        point.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<WayPoint> {
        override fun createFromParcel(parcel: Parcel): WayPoint {
            // A 0 flag yields a WayPoint with a null point, and nothing more is read.
            return WayPoint(
                if (parcel.readInt() == 0) null else GeocodeObj.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<WayPoint?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WayPoint> = Creator()
    }
}
