/*
 * Carries a payment type code and title, which Gson fills from the capitalised JSON keys, and
 * passes them between Android components as a Parcelable.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CustPayInfo(
    @SerializedName("Type")
    val type: Int? = null,
    @SerializedName("Title")
    val title: String? = null
) : Parcelable {

    /**
     * Reads the parcel in the order writeToParcel wrote it: a 0/1 presence flag, then the type
     * only when the flag is 1, then the title.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else source.readInt(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest)
    {
        // A nullable Int has no parcel form of its own, so a flag goes first; e.g. type 3 writes 1
        // then 3, and null writes only 0.
        if (type == null) writeInt(0) else {
            writeInt(1); writeInt(type)
        }
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustPayInfo> = object : Parcelable.Creator<CustPayInfo> {
            override fun createFromParcel(source: Parcel): CustPayInfo = CustPayInfo(source)
            override fun newArray(size: Int): Array<CustPayInfo?> = arrayOfNulls(size)
        }
    }
}
