/*
 * Builds the reservation-job query, using the Gson names memSN, iveSelectedArea and lastJobTimeMS.
 * Parceling writes the member number, then an area count and each area ID, then an optional
 * timestamp behind a presence flag. CREATOR reads those slots in the same order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetReservationJobRequest (
    @SerializedName("memSN")
    private val memSn: Int,
    @SerializedName("iveSelectedArea")
    private val selectedArea: List<Int>,
    @SerializedName("lastJobTimeMS")
    private val lastJobTimeMS: Long?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetReservationJobRequest> {
            override fun createFromParcel(parcel: Parcel) = GetReservationJobRequest(
                parcel.readInt(),
                (0 until parcel.readInt()).map {
                    // The count is read first: areas [3, 7] are stored as 2, 3, 7, so map reads
                    // exactly two ints, and an empty list stores just 0.
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) null else parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<GetReservationJobRequest>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(memSn)
        dest.writeInt(selectedArea.size)
        selectedArea.forEach {
            dest.writeInt(it)
        }
        // A null time writes 0 and stops; otherwise 1 is written, then the long.
        if (lastJobTimeMS == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeLong(lastJobTimeMS)
    }
}
