/*
 * Bundles a phone number and an optional person ID for a request to send an SMS, and passes them
 * as a Parcel.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class ApplySendSMSRequest(private val phone: String, private val personId: String? = null) : Parcelable {
    /**
     * phone is non-null, so a Parcel holding null in its first string throws NullPointerException
     * here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(personId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplySendSMSRequest> {
        override fun createFromParcel(parcel: Parcel): ApplySendSMSRequest {
            return ApplySendSMSRequest(parcel)
        }

        override fun newArray(size: Int): Array<ApplySendSMSRequest?> {
            return arrayOfNulls(size)
        }
    }


}
