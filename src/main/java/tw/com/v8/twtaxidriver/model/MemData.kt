/*
 * Carries one member's profile record between Gson-parsed JSON and Android components. phone,
 * caseId and authStatus are var, so they can be changed after parsing, while the other fields stay
 * fixed. To pass the record through a Parcel, writeToParcel writes every field with writeString
 * and CREATOR rebuilds the object by reading them back. The Parcel holds only positions and no
 * names, so the write list and the read list must stay in step.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by the JSON keys in SerializedName. The Parcelable form carries
 * the same 31 strings in one fixed order.
 */
data class MemData(
    @SerializedName("NAME")
    val name: String? = null,

    @SerializedName("PHONE")
    var phone: String? = null,

    @SerializedName("MEM_STATUS")
    val memStatus: String? = null,

    @SerializedName("STA_MSG")
    val status: String? = null,

    @SerializedName("CITYCODE")
    val cityCode: String? = null,

    @SerializedName("DISTCODE")
    val distCode: String? = null,

    @SerializedName("CITY")
    val city: String? = null,

    @SerializedName("DIST")
    val dist: String? = null,

    @SerializedName("ADDRESS")
    val address: String? = null,

    @SerializedName("ID")
    val id: String? = null,

    @SerializedName("Ser_ID")
    var caseId: String? = null,

    @SerializedName("Z")
    val avatar: String? = null,

    @SerializedName("F")
    val idCard: String? = null,

    @SerializedName("Fb")
    val idCardBack: String? = null,

    @SerializedName("G")
    val driverLicense: String? = null,

    @SerializedName("Gb")
    val driverLicenseBack: String? = null,

    @SerializedName("I")
    val businessLicense: String? = null,

    @SerializedName("Ib")
    val businessLicenseBack: String? = null,

    @SerializedName("H")
    val carLicense: String? = null,

    @SerializedName("Hb")
    val carLicenseBack: String? = null,

    @SerializedName("Auth_Status")
    var authStatus: String? = null,

    @SerializedName("ASPXAUTH")
    val aspxAuth: String? = null,

    @SerializedName("OP_TYPE")
    val opType: String? = null,

    @SerializedName("LICREG_NO")
    val licregNo: String? = null,

    @SerializedName("AREA_CNTY")
    val areaCnty: String? = null,

    @SerializedName("DOMIL_TEL")
    val domilTel: String? = null,

    @SerializedName("MAK_ID")
    val makId: String? = null,

    @SerializedName("TYP_ID")
    val typId: String? = null,

    @SerializedName("VEH_TYPE")
    val vehType: String? = null,

    @SerializedName("MAKE_YEAR")
    val makeYear: String? = null,

    @SerializedName("INTRODUCE")
    val introduce: String? = null,
) : Parcelable {

    // @JvmField exposes CREATOR as a plain static field, which is where the Android framework
    // looks for it when unparceling a MemData.
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MemData> {
            // Reads the strings in the exact order writeToParcel wrote them, because named
            // arguments are evaluated in source order. Moving or inserting a line here without the
            // matching change below shifts every later field by one; for example, swapping phone
            // and memStatus would put the member status text into phone. A null that was written
            // reads back as null.
            override fun createFromParcel(input: Parcel): MemData = MemData(
                name = input.readString(),
                phone = input.readString(),
                memStatus = input.readString(),
                status = input.readString(),
                cityCode = input.readString(),
                distCode = input.readString(),
                city = input.readString(),
                dist = input.readString(),
                address = input.readString(),
                id = input.readString(),
                caseId = input.readString(),
                avatar = input.readString(),
                idCard = input.readString(),
                idCardBack = input.readString(),
                driverLicense = input.readString(),
                driverLicenseBack = input.readString(),
                businessLicense = input.readString(),
                businessLicenseBack = input.readString(),
                carLicense = input.readString(),
                carLicenseBack = input.readString(),
                authStatus = input.readString(),
                aspxAuth = input.readString(),
                opType = input.readString(),
                licregNo = input.readString(),
                areaCnty = input.readString(),
                domilTel = input.readString(),
                makId = input.readString(),
                typId = input.readString(),
                vehType = input.readString(),
                makeYear = input.readString(),
                introduce = input.readString(),
            )

            // Allocates an array of MemData of the requested size for the framework. Every slot
            // starts null.
            override fun newArray(size: Int): Array<MemData?> = arrayOfNulls(size)
        }
    }

    // Writes all 31 fields as strings in constructor order, nulls included, so the reader needs no
    // presence flags, and flags is not consulted. A new field must be added here and in
    // createFromParcel at the same position.
    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeString(name)
        outParcel.writeString(phone)
        outParcel.writeString(memStatus)
        outParcel.writeString(status)
        outParcel.writeString(cityCode)
        outParcel.writeString(distCode)
        outParcel.writeString(city)
        outParcel.writeString(dist)
        outParcel.writeString(address)
        outParcel.writeString(id)
        outParcel.writeString(caseId)
        outParcel.writeString(avatar)
        outParcel.writeString(idCard)
        outParcel.writeString(idCardBack)
        outParcel.writeString(driverLicense)
        outParcel.writeString(driverLicenseBack)
        outParcel.writeString(businessLicense)
        outParcel.writeString(businessLicenseBack)
        outParcel.writeString(carLicense)
        outParcel.writeString(carLicenseBack)
        // authStatus is var, so the value written reflects any change made after parsing.
        outParcel.writeString(authStatus)
        outParcel.writeString(aspxAuth)
        outParcel.writeString(opType)
        outParcel.writeString(licregNo)
        outParcel.writeString(areaCnty)
        outParcel.writeString(domilTel)
        outParcel.writeString(makId)
        outParcel.writeString(typId)
        outParcel.writeString(vehType)
        outParcel.writeString(makeYear)
        outParcel.writeString(introduce)
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int = 0
}
