/*
 * Carries one phone string, compares it by value and parcels it as a single string.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

class CheckJWTRequest(private val phone: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The phone string is the only entry in the parcel. createFromParcel reads it back with !!
        // because phone is non-null, so a null entry there throws NullPointerException.
        parcel.writeString(phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckJWTRequest) return false
        return phone == other.phone
    }

    override fun hashCode(): Int {
        return phone.hashCode()
    }

    override fun toString(): String {
        return "CheckJWTRequest(phone=$phone)"
    }

    companion object CREATOR : Parcelable.Creator<CheckJWTRequest> {
        override fun createFromParcel(parcel: Parcel): CheckJWTRequest {
            return CheckJWTRequest(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CheckJWTRequest?> {
            return arrayOfNulls(size)
        }
    }
}
