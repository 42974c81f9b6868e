/*
 * Carries the three strings of an SMS verification request, iveNo, personId and otpCode, and
 * parcels them in that order. The Parcel constructor reads them back in the same sequence, so
 * changing the order on one side without the other would mix up the fields.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 簡訊驗證請求
 *
 * @property otpCode 簡訊驗證碼
 */
data class CheckSmsRequest(
    private val iveNo: String,
    private val personId: String,
    private val otpCode: String,
) : Parcelable {
    /**
     * Each string must have been non-null when written, because the assertion throws on a null
     * read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iveNo)
        parcel.writeString(personId)
        parcel.writeString(otpCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckSmsRequest> {
        override fun createFromParcel(parcel: Parcel): CheckSmsRequest {
            return CheckSmsRequest(parcel)
        }

        override fun newArray(size: Int): Array<CheckSmsRequest?> {
            return arrayOfNulls(size)
        }
    }

}
