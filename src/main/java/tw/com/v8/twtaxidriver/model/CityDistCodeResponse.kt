/*
 * Maps a response whose "rsp" array becomes cityList, with every field nullable. For the Parcel,
 * each nullable non-string field gets a presence flag, 1 or 0, written before its value so that
 * null survives the round trip. createFromParcel must read the flags and values in exactly the
 * order writeToParcel writes them.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CityDistCodeResponse (
    @SerializedName("rsp") var cityList: MutableList<City>? = null,
    var msg: String? = null,
    var code: Int? = null,
    var ok: Boolean? = null,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        // Flag 0 stands for a null list. An empty list writes 1 and then a size of 0, so it reads
        // back as an empty list, not as null.
        if (null == cityList) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cityList!!.size)
            cityList!!.forEach {
                it.writeToParcel(parcel, flag)
            }
        }
        // writeString encodes null itself, so msg needs no presence flag.
        parcel.writeString(msg)
        if (null == code) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(code!!)
        }
        if (null == ok) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, and the reader counts any nonzero value as true.
            parcel.writeInt(if (ok!!) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityDistCodeResponse> = object : Parcelable.Creator<CityDistCodeResponse> {
            override fun createFromParcel(parcel: Parcel): CityDistCodeResponse {
                return CityDistCodeResponse(
                    cityList = if (parcel.readInt() == 0) null else {
                        mutableListOf<City>().apply {
                            repeat(parcel.readInt()) {
                                this.add(City.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    msg = parcel.readString(),
                    code = if (parcel.readInt() == 0) null else parcel.readInt(),
                    ok = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                )
            }

            override fun newArray(size: Int): Array<CityDistCodeResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
