package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these private fields by the JSON keys in SerializedName. The Parcelable form carries
 * the same 31 strings in one fixed order.
 */
data class MemData(
    @SerializedName("NAME")
    private val name: String? = null,

    @SerializedName("PHONE")
    private val phone: String? = null,

    @SerializedName("MEM_STATUS")
    private val memStatus: String? = null,

    @SerializedName("STA_MSG")
    private val status: String? = null,

    @SerializedName("CITYCODE")
    private val cityCode: String? = null,

    @SerializedName("DISTCODE")
    private val distCode: String? = null,

    @SerializedName("CITY")
    private val city: String? = null,

    @SerializedName("DIST")
    private val dist: String? = null,

    @SerializedName("ADDRESS")
    private val address: String? = null,

    @SerializedName("ID")
    private val id: String? = null,

    @SerializedName("Ser_ID")
    private val caseId: String? = null,

    @SerializedName("Z")
    private val avatar: String? = null,

    @SerializedName("F")
    private val idCard: String? = null,

    @SerializedName("Fb")
    private val idCardBack: String? = null,

    @SerializedName("G")
    private val driverLicense: String? = null,

    @SerializedName("Gb")
    private val driverLicenseBack: String? = null,

    @SerializedName("I")
    private val businessLicense: String? = null,

    @SerializedName("Ib")
    private val businessLicenseBack: String? = null,

    @SerializedName("H")
    private val carLicense: String? = null,

    @SerializedName("Hb")
    private val carLicenseBack: String? = null,

    @SerializedName("Auth_Status")
    private val authStatus: String? = null,

    @SerializedName("ASPXAUTH")
    private val aspxAuth: String? = null,

    @SerializedName("OP_TYPE")
    private val opType: String? = null,

    @SerializedName("LICREG_NO")
    private val licregNo: String? = null,

    @SerializedName("AREA_CNTY")
    private val areaCnty: String? = null,

    @SerializedName("DOMIL_TEL")
    private val domilTel: String? = null,

    @SerializedName("MAK_ID")
    private val makId: String? = null,

    @SerializedName("TYP_ID")
    private val typId: String? = null,

    @SerializedName("VEH_TYPE")
    private val vehType: String? = null,

    @SerializedName("MAKE_YEAR")
    private val makeYear: String? = null,

    @SerializedName("INTRODUCE")
    private val introduce: String? = null,
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * unparcelling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MemData> {
            // Named arguments are evaluated in the order written, not by parameter position, so
            // this list is the read order. It must match writeToParcel line for line, because a
            // swap silently puts one string into another field.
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

            override fun newArray(size: Int): Array<MemData?> = arrayOfNulls(size)
        }
    }

    // Each string, null included, is written in declaration order. A new property needs a write
    // here and a read at the same position in createFromParcel, or every later field shifts.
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

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int = 0
}
