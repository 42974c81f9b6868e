/*
 * Holds an ID, a recMobil value and an optional smsVerifyCode. Gson serializes them under ID,
 * RecMobil and MsgCode, and a Parcel carries them as three strings in that order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecMobil(
    @SerializedName("ID")
    private val id: String,
    @SerializedName("RecMobil")
    private val recMobil: String,
    @SerializedName("MsgCode")
    private val smsVerifyCode: String? = null
) : Parcelable {
    /**
     * id and recMobil are asserted non-null, so a null in either slot throws, while smsVerifyCode
     * may come back as null.
     */
    constructor(source: Parcel) : this(
        id = source.readString()!!,
        recMobil = source.readString()!!,
        smsVerifyCode = source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(recMobil)
        writeString(smsVerifyCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecMobil> = object : Parcelable.Creator<RecMobil> {
            override fun createFromParcel(source: Parcel): RecMobil = RecMobil(source)
            override fun newArray(size: Int): Array<RecMobil?> = arrayOfNulls(size)
        }
    }
}
