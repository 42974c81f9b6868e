/*
 * Runs an API call inside withDataLoadForAsync, which receives the logger and the timeout and
 * exception handlers. It then routes the reply: a successful body goes to block, a 401 goes to the
 * optional handler, and anything else reaches block as null.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.GetSysInfoResponse

private suspend fun enterWritePageDataLoad(
    logger: Logger,
    onTimeOut: () -> Unit,
    onException: (message: String?) -> Unit,
    response: suspend () -> Response<*>,
    block: suspend (body: GetSysInfoResponse?) -> Unit,
    isCheck401: Boolean,
    check401Response: (suspend (errorBody: String) -> Unit)?
) = withDataLoadForAsync(logger, onTimeOut, onException) {
    val apiResponse = response()

    when {
        // The safe cast yields null instead of throwing when the body is not a GetSysInfoResponse.
        apiResponse.isSuccessful -> block(apiResponse.body() as? GetSysInfoResponse)
        // An unauthorized reply goes to the 401 handler with its error body, when one is given
        isCheck401 && apiResponse.code() == 401 && check401Response != null -> check401Response(apiResponse.errorBody()?.string().orEmpty())
        else -> block(null)
    }
}
