package tw.com.v8.twtaxidriver.model

import com.google.gson.annotations.SerializedName

/**
 * The sub-driver ("bee") account the member-drive API returns in "rsp": who it is, where they
 * live, the session token sent back as ASPXAUTH and the audit status.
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
    @SerializedName("AuthStatus") var authStatus: String? = null
)
