/*
 * Pairs a DIST code with a NAME, both read by Gson from those JSON keys, and parcels them as two
 * strings in that order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Dist(
    @SerializedName("DIST")
    val dist: String,
    @SerializedName("NAME")
    val name: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<tw.com.v8.twtaxidriver.model.Dist> =
            object : Parcelable.Creator<tw.com.v8.twtaxidriver.model.Dist> {
                override fun createFromParcel(parcel: android.os.Parcel): tw.com.v8.twtaxidriver.model.Dist {
                    // Both properties are non-null, so a null string read from the parcel is
                    // replaced with an empty string instead of failing construction.
                    return tw.com.v8.twtaxidriver.model.Dist(parcel.readString() ?: "", parcel.readString() ?: "")
                }

                override fun newArray(size: Int): Array<tw.com.v8.twtaxidriver.model.Dist?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(dist)
        dest.writeString(name)
    }
}
