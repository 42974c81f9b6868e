package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Parcelable vehicle record; the SerializedName keys are the JSON field names, so renaming a
 * property does not change the wire format.
 */
data class ModVeh(
    @SerializedName("ID") private val id : String? = null,
    @SerializedName("Ser_ID") private val caseId: String? = null,
    @SerializedName("ASPXAUTH") private val aspxAuth : String? = null,
    @SerializedName("LIC_NO") private val licNo : String? = null,
    @SerializedName("MAK_ID") private val mak : String? = null,
    @SerializedName("TYP_ID") private val carType : String? = null,
    @SerializedName("VEH_TYPE") private val veh : String? = null,
    @SerializedName("MAKE_YEAR") private val makeYear : String? = null,
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the argument order in createFromParcel, because fields are read back
     * positionally. Null strings round-trip as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(caseId)
        parcel.writeString(aspxAuth)
        parcel.writeString(licNo)
        parcel.writeString(mak)
        parcel.writeString(carType)
        parcel.writeString(veh)
        parcel.writeString(makeYear)
    }

    companion object CREATOR : Parcelable.Creator<ModVeh> {
        /**
         * Each readString fills the next constructor parameter, so this sequence must mirror
         * writeToParcel exactly.
         */
        override fun createFromParcel(parcel: Parcel): ModVeh {
            return ModVeh(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ModVeh?> {
            return arrayOfNulls(size)
        }
    }
}
