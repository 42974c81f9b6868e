/*
 * Holds one vehicle record that Gson fills from the JSON keys named in the annotations, and lets
 * Android pass it between components as a Parcelable. All eight values are nullable strings, so a
 * key missing from the JSON leaves that property null.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ModVeh(
    @SerializedName("ID") private val _id : String? = null,
    @SerializedName("Ser_ID") private val _caseId: String? = null,
    @SerializedName("ASPXAUTH") private val _aspxAuth : String? = null,
    @SerializedName("LIC_NO") private val licNo : String? = null,
    @SerializedName("MAK_ID") var mak : String? = null,
    @SerializedName("TYP_ID") var carType : String? = null,
    @SerializedName("VEH_TYPE") private val _vehType : String? = null,
    @SerializedName("MAKE_YEAR") private val _makeYear : String? = null,
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the eight strings in constructor order, and createFromParcel reads them back by
     * position, so adding or reordering a field means changing both lists the same way, or values
     * land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(_caseId)
        parcel.writeString(_aspxAuth)
        parcel.writeString(licNo)
        parcel.writeString(mak)
        parcel.writeString(carType)
        parcel.writeString(_vehType)
        parcel.writeString(_makeYear)
    }

    companion object CREATOR : Parcelable.Creator<ModVeh> {
        override fun createFromParcel(parcel: Parcel): ModVeh {
            // Each readString fills the next constructor parameter in declaration order, matching
            // writeToParcel; a null that was written comes back as null.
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
