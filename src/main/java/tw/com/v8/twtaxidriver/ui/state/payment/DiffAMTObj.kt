/*
 * Gson target for the difference JSON read by checkData; only diffAMT is readable outside, and
 * diffPayTypeId stays private.
 */
package tw.com.v8.twtaxidriver.ui.state.payment

import com.google.gson.annotations.SerializedName

data class DiffAMTObj(
    @SerializedName("DiffAMT")
    val diffAMT: Int = 0,
    @SerializedName("DiffPayTypeId")
    private val diffPayTypeId: Int = 0
)
