/*
 * Runs one request inside withDataLoadForAsync, which receives the timeout and exception callbacks
 * and supplies the returned Boolean; a successful response hands its body to block, or null when
 * the body is not a StringResponse.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.StringResponse

suspend fun apiStatusForAsync(
    logger: Logger,
    onTimeOut: () -> Unit,
    onException: (msg: String?) -> Unit,
    response: suspend () -> Response<*>,
    block: suspend (response: StringResponse?) -> Unit,
    isCheck401: Boolean,
    check401Response: (suspend (data: String) -> Unit)?
): Boolean {
    return withDataLoadForAsync(logger, onTimeOut, onException) {
        val apiResponse = response()
        if (apiResponse.isSuccessful) {
            block(apiResponse.body() as? StringResponse)
        } else {
            // A 401 goes to check401Response with its error body text, or an empty string, only
            // when isCheck401 is set and a handler exists; every other failure calls block with
            // null.
            if (isCheck401 && apiResponse.code() == 401 && check401Response != null) {
                check401Response(apiResponse.errorBody()?.string() ?: "")
            } else {
                block(null)
            }
        }
    }
}
