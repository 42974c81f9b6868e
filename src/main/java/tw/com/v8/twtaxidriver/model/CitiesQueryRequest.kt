/*
 * Wraps a single integer organization code for a cities query. Gson serializes it under the JSON
 * key MemSN, and it is parceled as one int.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CitiesQueryRequest(
    @SerializedName("MemSN")
    private val memSn : Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only this int is written, so the Parcel constructor reads exactly one int back.
        parcel.writeInt(memSn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CitiesQueryRequest> {
        override fun createFromParcel(parcel: Parcel): CitiesQueryRequest {
            return CitiesQueryRequest(parcel)
        }

        override fun newArray(size: Int): Array<CitiesQueryRequest?> {
            return arrayOfNulls(size)
        }
    }

}
