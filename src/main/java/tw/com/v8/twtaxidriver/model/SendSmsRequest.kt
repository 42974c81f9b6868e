/*
 * Carries the two strings of an SMS send request, whose Gson names are IveNo and PersonId, and
 * moves them through a Parcel in the order teamId then id.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Data class.
 */
data class SendSmsRequest(@SerializedName("IveNo") val teamId: String,
                          @SerializedName("PersonId") val id: String) : Parcelable {
    /**
     * Both reads use !!, so a Parcel holding a null string here throws NullPointerException. The
     * non-null constructor types keep writeToParcel from storing one.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(teamId)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SendSmsRequest> {
            override fun createFromParcel(parcel: Parcel): SendSmsRequest {
                return SendSmsRequest(parcel)
            }

            override fun newArray(size: Int): Array<SendSmsRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
