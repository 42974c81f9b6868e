/*
 * Wraps an optional CitiesResult as a Parcelable BaseModResponse, using a leading int flag. A flag
 * of 0 means there is no result and nothing more is written. A flag of 1 means the CitiesResult's
 * fields follow.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import tw.com.v8.twtaxidriver.api.model.BaseModResponse

data class CitiesResponse(
    val result: CitiesResult?
) : BaseModResponse(), Parcelable {
    /**
     * Reading must mirror writeToParcel. The flag is consumed first, and only a non-zero flag lets
     * CitiesResult's creator read the rest.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else CitiesResult.CREATOR.createFromParcel(
            parcel
        )
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            result.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CitiesResponse> {
        override fun createFromParcel(parcel: Parcel): CitiesResponse {
            return CitiesResponse(parcel)
        }

        override fun newArray(size: Int): Array<CitiesResponse?> {
            return arrayOfNulls(size)
        }
    }

}
