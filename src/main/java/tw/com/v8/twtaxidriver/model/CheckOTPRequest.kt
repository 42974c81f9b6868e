/*
 * Carries a phone number and an SMS one-time code as a Parcelable, writing and reading the two
 * strings in a fixed order: phone first, then otp.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class CheckOTPRequest(
    private val phone: String, // 手機號碼
    private val otp: String,  // 簡訊驗證碼
) : Parcelable {
    /**
     * This constructor reads the fields in the order writeToParcel writes them. Both must have
     * been non-null when written, because the assertion throws on a null read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(otp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckOTPRequest> {
        override fun createFromParcel(parcel: Parcel): CheckOTPRequest {
            return CheckOTPRequest(parcel)
        }

        override fun newArray(size: Int): Array<CheckOTPRequest?> {
            return arrayOfNulls(size)
        }
    }

}
