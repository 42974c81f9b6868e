/*
 * Holds an organization code and a password for a password change request. It flattens them into a
 * Parcel as two strings, memsn before password.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 密碼更改申請
 *
 * @property memsn V8機構代碼
 * @property password 密碼
 */
data class CheckPasswordRequest(
    private val memsn: String,
    private val password: String,
) : Parcelable {
    /**
     * This constructor must read in the same order writeToParcel writes, or memsn and password
     * would swap. Both strings are asserted non-null on read.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memsn)
        parcel.writeString(password)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckPasswordRequest> {
        override fun createFromParcel(parcel: Parcel): CheckPasswordRequest {
            return CheckPasswordRequest(parcel)
        }

        override fun newArray(size: Int): Array<CheckPasswordRequest?> {
            return arrayOfNulls(size)
        }
    }

}
