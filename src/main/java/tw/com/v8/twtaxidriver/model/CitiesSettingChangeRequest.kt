/*
 * Pairs an integer organization code with an UpdateCitiesData region list, named memSN and
 * regionList for Gson. It parcels the int first, then the nested object's own fields.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CitiesSettingChangeRequest(
    @SerializedName("memSN")
    private val memSn: Int, // 機構代碼
    @SerializedName("regionList")
    private val cities: UpdateCitiesData
) : Parcelable {
    /**
     * The cities object has no null flag, so the reader always passes the data right after the int
     * to UpdateCitiesData's creator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        UpdateCitiesData.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(memSn)
        cities.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CitiesSettingChangeRequest> {
        override fun createFromParcel(parcel: Parcel): CitiesSettingChangeRequest {
            return CitiesSettingChangeRequest(parcel)
        }

        override fun newArray(size: Int): Array<CitiesSettingChangeRequest?> {
            return arrayOfNulls(size)
        }
    }

}
