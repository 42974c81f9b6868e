/*
 * Generic Gson envelope whose JSON keys map through @SerializedName. Only data is public, and
 * absent keys leave false, 0 or null.
 */
package tw.com.v8.twtaxidriver.api

import com.google.gson.annotations.SerializedName

data class ReturnMessage<T>(
    @SerializedName("IsSuccess")
    private val isSuccess: Boolean = false,
    @SerializedName("ErrorCode")
    private val errorCode: Int = 0,
    @SerializedName("ErrorMsg")
    private val errorMsg: String? = null,
    @SerializedName("Msg")
    private val msg: String? = null,
    @SerializedName("Data")
    val data: T? = null
)
