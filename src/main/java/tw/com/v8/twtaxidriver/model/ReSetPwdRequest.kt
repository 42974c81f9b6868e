/*
 * Bundles five private values into a Parcelable: type, iveNo, personId, password and otpCode. The
 * Parcel holds them as one Int followed by four strings, in declaration order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class ReSetPwdRequest(
    private val type: Int,
    private val iveNo: String,
    private val personId: String,
    private val password: String,
    private val otpCode: String
) : Parcelable {
    /**
     * Each string is asserted non-null with !!, so a Parcel that holds null in any of these four
     * slots throws NullPointerException while it is being rebuilt.
     */
    constructor(source: Parcel) : this(
        type = source.readInt(),
        iveNo = source.readString()!!,
        personId = source.readString()!!,
        password = source.readString()!!,
        otpCode = source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(type)
        writeString(iveNo)
        writeString(personId)
        writeString(password)
        writeString(otpCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReSetPwdRequest> = object : Parcelable.Creator<ReSetPwdRequest> {
            override fun createFromParcel(source: Parcel): ReSetPwdRequest = ReSetPwdRequest(source)
            override fun newArray(size: Int): Array<ReSetPwdRequest?> = arrayOfNulls(size)
        }
    }

}
