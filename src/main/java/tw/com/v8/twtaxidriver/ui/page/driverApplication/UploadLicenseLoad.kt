/*
 * Runs the supplied request inside withDataLoadForAsync, which gets the logger and timeout and
 * exception callbacks, and returns that wrapper's Boolean. The response status decides which
 * handler receives the result.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.StringResponse

suspend fun TaxiApplyViewModel.uploadLicenseLoad(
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
            // A body that is not a StringResponse reaches block as null.
            block.invoke(response.body() as? StringResponse?)
        } else if (isCheck401 && response.code() == 401 && check401Response != null) {
            // Used only for a 401 when isCheck401 is set and a handler is given; a missing error
            // body becomes an empty string.
            check401Response.invoke(response.errorBody()?.string() ?: "")
        } else {
            block.invoke(null)
        }
    }
}
