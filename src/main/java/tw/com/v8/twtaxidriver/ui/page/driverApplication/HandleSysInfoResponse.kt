/*
 * Works like the TaxiInfoResponse handler but casts the body to GetSysInfoResponse; nothing runs
 * until the returned action is invoked, and a 401 with isCheck401 and a handler sends the error
 * body text instead of null.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response
import tw.com.v8.twtaxidriver.model.GetSysInfoResponse

internal fun handleSysInfoResponse(
    response: suspend () -> Response<*>,
    block: suspend (GetSysInfoResponse?) -> Unit,
    isCheck401: Boolean,
    check401Response: (suspend (String) -> Unit)?
): suspend () -> Unit = {
    val result = response()
    if (result.isSuccessful) {
        block(result.body() as? GetSysInfoResponse)
    }
    else {
        if (isCheck401) {
            if (result.code() == 401 && check401Response != null) {
                // A missing error body becomes an empty string.
                val resultJsonString = result.errorBody()?.string() ?: ""
                check401Response(resultJsonString)
            }
            else {
                block(null)
            }
        }
        else {
            block(null)
        }
    }
}
