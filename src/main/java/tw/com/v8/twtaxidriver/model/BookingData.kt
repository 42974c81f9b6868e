/*
 * Represents one booking read from JSON through Gson keys. It checks for the approval-pending
 * state, parses the booking start time from its text form, and writes and reads its five fields as
 * a Parcelable in one fixed order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date

data class BookingData(@SerializedName("IVENo") val iveNo: String, @SerializedName("SN") val sn: Int,
                       @SerializedName("BookingDT") val bookingDT: String,
                       @SerializedName("Approved") val approvedState: String,
                       @SerializedName("ApprovedName") val approvedName: String) : Parcelable {

    fun isWaitApprove(): Boolean {
        // Only the exact value "A" counts as waiting; any other state returns false.
        return approvedState == "A"
    }

    /**
     * Expects text like "3/15 0930~1100": month/day, a space, then a four-digit HHmm start before
     * '~'. That example yields March 15, 09:30 in the current year. Empty text returns the current
     * time, and text missing parts or digits throws.
     */
    fun getBookingStartTime(): Date {
        val calendar = Calendar.getInstance()

        if (!TextUtils.isEmpty(bookingDT)) {
            val strArray = bookingDT.split(" ")
            val dateString = strArray[0]
            val timeString = strArray[1]

            val dateArray = dateString.split('/')
            val timeArray = timeString.split("~")

            val month = dateArray[0].toInt()
            val day = dateArray[1].toInt()
            val startHour = timeArray[0].substring(0, 2).toInt()
            val startMin = timeArray[0].substring(2).toInt()

            // Calendar months are zero-based, hence month - 1. Seconds and milliseconds keep their
            // current values, because this overload sets only year through minute.
            calendar.set(calendar.get(Calendar.YEAR), month - 1, day, startHour, startMin)
        }
        return calendar.time
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iveNo)
        dest.writeInt(sn)
        dest.writeString(bookingDT)
        dest.writeString(approvedState)
        dest.writeString(approvedName)
    }

    companion object CREATOR : Parcelable.Creator<BookingData> {
        override fun createFromParcel(parcel: Parcel): BookingData {
            return BookingData(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BookingData?> {
            return arrayOfNulls(size)
        }
    }
}
