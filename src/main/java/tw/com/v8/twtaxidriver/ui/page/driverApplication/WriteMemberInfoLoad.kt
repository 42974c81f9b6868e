/*
 * Executes the given fetchResponse within withDataLoadForAsync, passing along the logger and the
 * timeout and exception callbacks, and returns its Boolean. The outcome is then routed by status
 * code.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.StringResponse

suspend fun TaxiApplyViewModel.writeMemberInfoLoad(
    logger: Logger,
    onTimeOut: () -> Unit,
    onException: (String?) -> Unit,
    fetchResponse: suspend () -> Response<*>,
    block: suspend (StringResponse?) -> Unit,
    isCheck401: Boolean = false,
    check401Response: (suspend (errMessage: String) -> Unit)? = null,
): Boolean {
    return withDataLoadForAsync(
        logger,
        onTimeOut,
        onException,
    ) {
        val response = fetchResponse()
        if (response.isSuccessful) {
            // On success, a body of another type arrives as null.
            block.invoke(response.body() as? StringResponse?)
        } else if (isCheck401 && response.code() == 401 && check401Response != null) {
            // Taken only for a 401 with checking on and a handler present.
            check401Response.invoke(response.errorBody()?.string() ?: "")
        }
        else {
            // Any other failure, including an unhandled 401, calls block with null.
            block.invoke(null)
        }
    }
}
