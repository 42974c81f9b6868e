/*
 * Wraps a taxi info result in a response type that can be passed between Android components as a
 * Parcelable, storing only a presence flag and the nested result.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import tw.com.v8.twtaxidriver.api.model.BaseModResponse

data class TaxiInfoResponse(
        val result: TaxiInfoResult?
) : BaseModResponse(), Parcelable {

    /**
     * Reads the flag written by writeToParcel: 0 means result was null, otherwise the
     * TaxiInfoResult fields follow inline and are read by its own creator.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else TaxiInfoResult.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if(result == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            result.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TaxiInfoResponse> {
        override fun createFromParcel(parcel: Parcel) = TaxiInfoResponse(parcel)
        override fun newArray(size: Int): Array<TaxiInfoResponse?> = arrayOfNulls(size)
    }

}
