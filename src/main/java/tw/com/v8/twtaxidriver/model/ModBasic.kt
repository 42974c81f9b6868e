/*
 * Maps a member's basic record from upper-case JSON keys via Gson into fifteen nullable string
 * fields and parcels them. A five-argument secondary constructor leaves every field it does not
 * take as null. The Parcel constructor and writeToParcel both go through all fields in declaration
 * order. Adding, removing or reordering a field therefore means changing the primary constructor,
 * the Parcel constructor and writeToParcel together.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModBasic (

    @SerializedName("NAME")
    var name: String? = null,
    @SerializedName("PHONE")
    var phone: String? = null,
    @SerializedName("CITY")
    var city: String? = null,
    @SerializedName("DIST")
    var dist: String? = null,
    @SerializedName("ADDRESS")
    var address: String? = null,
    @SerializedName("LICREG_NO")
    var licregNo: String? = null,
    @SerializedName("ID")
    var id: String? = null,
    @SerializedName("OP_TYPE")
    var opType: String? = null,
    @SerializedName("DOMIL_TEL")
    var domilTel: String? = null,
    @SerializedName("AREA_CNTY")
    var area: String? = null,
    @SerializedName("INTRODUCE")
    var introduce: String? = null,
    @SerializedName("Ser_ID")
    var caseId: String? = null,
    @SerializedName("ASPXAUTH")
    var aspxAuth: String? = null,
    @SerializedName("LicType")
    var licType: String? = null,
    @SerializedName("Propic")
    var img: String? = null) : Parcelable{

    /**
     * One photo upload: the member, the license type code (LicType) and the photo as Base64.
     */
    constructor(Id: String?, CaseId: String?, Auth: String?, img: String?, licenseType: String?) : this(
        id = Id,
        caseId = CaseId,
        aspxAuth = Auth,
        licType = licenseType,
        img = img
    )

    /**
     * Each readString fills the next primary-constructor parameter by position, name first and img
     * last. Null strings come back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Uses the same order as the primary constructor. writeString accepts null, so no presence
     * flags are needed, unlike in MemDataResponse.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(city)
        parcel.writeString(dist)
        parcel.writeString(address)
        parcel.writeString(licregNo)
        parcel.writeString(id)
        parcel.writeString(opType)
        parcel.writeString(domilTel)
        parcel.writeString(area)
        parcel.writeString(introduce)
        parcel.writeString(caseId)
        parcel.writeString(aspxAuth)
        parcel.writeString(licType)
        parcel.writeString(img)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this companion as the CREATOR to rebuild single instances and arrays from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ModBasic> {
        override fun createFromParcel(parcel: Parcel): ModBasic {
            return ModBasic(parcel)
        }

        override fun newArray(size: Int): Array<ModBasic?> {
            return arrayOfNulls(size)
        }
    }

}
