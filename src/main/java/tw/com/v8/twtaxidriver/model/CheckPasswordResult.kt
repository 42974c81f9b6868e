/*
 * Holds whether a password change may proceed, together with its verification code. It is parceled
 * as an int for the Boolean, then the code string, and read back in that same order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 密碼更改結果
 *
 * @property valid 是否可以申請更改
 * @property otp 驗證碼
 */
data class CheckPasswordResult(
    val valid: Boolean,
    val otp: String,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0. The reader treats any non-zero int as true, so only 0
        // reads back as false.
        parcel.writeInt(if (valid) 1 else 0)
        parcel.writeString(otp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckPasswordResult> {
        override fun createFromParcel(parcel: Parcel): CheckPasswordResult {
            return CheckPasswordResult(parcel)
        }

        override fun newArray(size: Int): Array<CheckPasswordResult?> {
            return arrayOfNulls(size)
        }
    }

}
