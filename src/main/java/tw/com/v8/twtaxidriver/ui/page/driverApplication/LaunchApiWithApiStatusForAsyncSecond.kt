/*
 * Runs a request through withDataLoadForAsync, passing it the timeout and exception callbacks,
 * with handleResponse supplying the work that parses a TaxiInfoResponse; by default a 401 reply
 * gets no special handling and reaches block as null.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.TaxiInfoResponse

internal suspend fun launchApiWithApiStatusForAsyncSecond(
    log: Logger,
    onTimeOut: () -> Unit,
    onException: (String?) -> Unit,
    response: suspend () -> Response<*>,
    block: suspend (TaxiInfoResponse?) -> Unit,
    isCheck401: Boolean = false,
    check401Response: (suspend (String)->Unit)? = null
) = withDataLoadForAsync(
    log = log,
    onTimeOut = onTimeOut,
    onException = onException,
    block = handleResponse(
        response = response,
        block = block,
        isCheck401 = isCheck401,
        check401Response = check401Response
    )
)
