/*
 * Sends a system information request and routes the outcome: a successful body goes to block, a
 * handled 401 goes to check401Response, and anything else goes to block as null.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response
import tw.com.v8.twtaxidriver.model.GetSysInfoResponse

/**
 * 取得系統資訊
 */
private class GetSysInfoApiCall(
    private val request: suspend () -> Response<*>,
    private val block: suspend (GetSysInfoResponse?) -> Unit,
    private val isCheck401: Boolean,
    private val check401Response: (suspend (response: String) -> Unit)?,
) {

    suspend operator fun invoke() {
        val response = request()
        if (response.isSuccessful)
            // A body of another type becomes null instead of throwing.
            block.invoke(response.body() as? GetSysInfoResponse)
        else if (isCheck401 && response.code() == 401 && check401Response != null)
            // A missing error body is passed on as an empty string.
            check401Response.invoke(response.errorBody()?.string() ?: "")
        else
            block.invoke(null)
    }

}
