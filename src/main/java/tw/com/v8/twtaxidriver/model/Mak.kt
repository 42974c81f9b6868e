/*
 * Pairs a code and name, mapped by Gson from "MAK" and "NAME", with an optional mutable list of
 * CarType. When parcelled it writes the two strings, then a presence marker, then a count and each
 * CarType in list order. The parcel constructor reads these back in the same sequence.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Mak(
        @SerializedName("MAK")
        val code: String,
        @SerializedName("NAME")
        val name: String,
        var contents: MutableList<CarType>?) : Parcelable {

    /*
    * Parcelable
    * */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.run {
                // A nonzero marker means a list follows. MutableList(n) runs its initializer n
                // times in order, so each call consumes the next CarType from the parcel.
                if (readInt() != 0) {
                    MutableList(readInt(), { CarType.CREATOR.createFromParcel(this) })
                } else {
                    null
                }
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(code)
            writeString(name)
            // A null list writes only 0. An empty list writes 1 then 0, so it comes back empty
            // rather than null.
            contents.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach {
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Mak> {
        override fun createFromParcel(parcel: Parcel): Mak {
            return Mak(parcel)
        }

        override fun newArray(size: Int): Array<Mak?> {
            return arrayOfNulls(size)
        }
    }
}
