/*
 * Holds a phone number, an optional OTP code and an optional MsgBox, and flattens all three into a
 * Parcel in that order. The nested MsgBox is prefixed with an int flag so that an absent box can
 * be told apart on reading.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class.
 */
data class SendSmsResultObject(val phoneNumber: String,
                               val otpCode: String?,
                               val msgBox: MsgBox?) : Parcelable {
    /**
     * phoneNumber must have been written non-null or !! throws. A flag of 0 yields a null msgBox
     * without touching MsgBox.CREATOR; any other value reads the nested fields in place.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                MsgBox.CREATOR.createFromParcel(parcel)
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNumber)
        parcel.writeString(otpCode)
        // Either flag 1 followed by the box's own fields or a lone 0 is written, mirroring the
        // constructor's read.
        if (msgBox == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            msgBox.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SendSmsResultObject> {
            override fun createFromParcel(parcel: Parcel): SendSmsResultObject {
                return SendSmsResultObject(parcel)
            }

            override fun newArray(size: Int): Array<SendSmsResultObject?> {
                return arrayOfNulls(size)
            }
        }
    }

}
