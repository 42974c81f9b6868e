/*
 * Holds the list of reservation jobs and an optional unlock date string. They are parceled as a
 * job count, then each ReservationJobData in order, then the date.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class GetReservationJobResult(
    val jobData: List<ReservationJobData>,
    val unLockDate: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetReservationJobResult> {
            override fun createFromParcel(parcel: Parcel) = GetReservationJobResult(
                (0 until parcel.readInt()).map {
                    // Each call advances the shared parcel position, so jobs come back in the
                    // order writeToParcel wrote them.
                    ReservationJobData.CREATOR.createFromParcel(parcel)
                },
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<GetReservationJobResult>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(jobData.size)
        jobData.forEach {
            it.writeToParcel(dest, flags)
        }
        // writeString accepts null, so unLockDate needs no separate presence flag.
        dest.writeString(unLockDate)
    }
}
