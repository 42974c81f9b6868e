/*
 * Wraps an optional GetReservationJobResult as a BaseModResponse, parceled with a leading 0 or 1
 * presence int that CREATOR checks before delegating to the nested creator.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import tw.com.v8.twtaxidriver.api.model.BaseModResponse

data class GetReservationJobResponse(
    val result: GetReservationJobResult?
) : BaseModResponse() {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetReservationJobResponse> {
       // Reading the flag before the nested result keeps the parcel position aligned with
       // writeToParcel's layout.
       override fun createFromParcel(parcel: Parcel) = GetReservationJobResponse(
           if (parcel.readInt() == 0) null else GetReservationJobResult.CREATOR.createFromParcel(parcel)
       )

            override fun newArray(size: Int) = arrayOfNulls<GetReservationJobResponse>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (result == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        result.writeToParcel(dest, flags)
    }
}
