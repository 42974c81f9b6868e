/*
 * Pairs a car type code with its name, filled by Gson from the TYP and NAME keys, and parcels both
 * as two strings in order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CarType(
    @SerializedName("TYP") val code: String,
    @SerializedName("NAME") val name: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarType> = object : Parcelable.Creator<CarType> {
            override fun createFromParcel(parcel: Parcel): CarType {
                // The read order matches writeToParcel; !! fails fast should either string come
                // back null, as both fields are non-null.
                return CarType(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CarType?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(name)
    }

    override fun describeContents() = 0
}
