/*
 * Wraps a SimpleGetCitiesResult and parcels only that result, handing both writing and reading to
 * it so the wrapper adds no bytes of its own.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import tw.com.v8.twtaxidriver.api.model.BaseModResponse

/**
 * Data class.
 */
data class SimpleGetCitiesResponse(val result: SimpleGetCitiesResult) : BaseModResponse() {
    constructor(parcel: Parcel) : this(
            SimpleGetCitiesResult.CREATOR.createFromParcel(parcel)) {
    }

    /**
     * result is non-null, so it is written with no presence flag, matching the constructor's
     * direct call to SimpleGetCitiesResult.CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        result.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<SimpleGetCitiesResponse> {
        override fun createFromParcel(parcel: Parcel): SimpleGetCitiesResponse {
            return SimpleGetCitiesResponse(parcel)
        }

        override fun newArray(size: Int): Array<SimpleGetCitiesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
