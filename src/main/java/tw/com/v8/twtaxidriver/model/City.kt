/*
 * Describes a city by code and name, with an optional mutable list of Dist districts, mapped for
 * Gson under CITY, NAME and contents. Parceling writes the two strings, then a presence flag for
 * contents, and only when contents is present a size followed by each Dist. The creator lives in a
 * plain companion exposed through @JvmField, so Android can still find it as a static CREATOR
 * field.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 縣市資料
 *
 * @property city 縣市代碼
 * @property name 縣市名稱
 * @property contents 鄉鎮資料
 */
data class City(
    @SerializedName("CITY")
    val city : String,
    @SerializedName("NAME")
    val name : String,
    @SerializedName("contents")
    var contents : MutableList<Dist>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if(parcel.readInt() !=0) {
            mutableListOf<Dist>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(Dist.CREATOR.createFromParcel(parcel))
                }
            }
        } else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(name)
        // For example, two districts write 1, 2 and two Dist records. A null list writes only 0,
        // while an empty list writes 1 then 0.
        if (contents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contents!!.size)
            contents!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object: Parcelable.Creator<City> {
            override fun createFromParcel(parcel: Parcel): City {
                return City(parcel)
            }

            override fun newArray(size: Int): Array<City?> {
                return arrayOfNulls(size)
            }
        }
    }

}
