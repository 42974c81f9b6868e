package tw.com.v8.twtaxidriver.model

import com.google.gson.annotations.SerializedName
import tw.com.v8.twtaxidriver.enums.SubDriveStatus

/**
 * The sub-driver ("bee") account the member-drive API returns in "rsp": who it is, where they
 * live, the session token sent back as ASPXAUTH and the audit status; also its application
 * (member and application status, case id), bank account and the ids of its uploaded documents.
 */
data class Bee(
    @SerializedName("ID") var id: String? = null,
    @SerializedName("NAME") var name: String? = null,
    @SerializedName("PHONE") var phone: String? = null,
    @SerializedName("EMAIL") var email: String? = null,
    @SerializedName("CITY") var city: String? = null,
    @SerializedName("DIST") var dist: String? = null,
    @SerializedName("ADDRESS") var address: String? = null,
    @SerializedName("ASPXAUTH") var aspxAuth: String? = null,
    @SerializedName("AuthStatus") var authStatus: String? = null,
    /** "1" or "2" for a taxi member, else a sub-driver. */
    @SerializedName("MEM_STATUS") var memStatus: String? = null,
    /** "5" when the application is closed for changes. */
    @SerializedName("MEM_APY_STATUS") var memApyStatus: String? = null,
    @SerializedName("Ser_ID") var serId: String? = null,
    @SerializedName("SUB_DRIVE_STATUS") var subDriveStatusValue: Int = SubDriveStatus.NOT_APPLIED.value,
    @SerializedName("BANKID") var bankId: String? = null,
    @SerializedName("BANKACCT") var bankAccount: String? = null,
    /** Uploaded document id by ProfileType code ("Z", "F", ... "P"). */
    @SerializedName("DOC_ID") var docIds: MutableMap<String, String>? = null
) {
    val subDriveStatus: SubDriveStatus
        get() = SubDriveStatus.getStatusByValue(subDriveStatusValue)
}
