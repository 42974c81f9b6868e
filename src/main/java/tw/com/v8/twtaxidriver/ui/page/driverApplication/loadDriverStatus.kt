/*
 * Loads the driver status the same way as the JWT check, wrapping the request in
 * withDataLoadForAsync and returning its Boolean result.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.DriverStatusResponse

private suspend fun loadDriverStatus(
    log: Logger,
    onTimeOut: () -> Unit,
    onException: (String?) -> Unit,
    response: suspend () -> Response<*>,
    block: suspend (DriverStatusResponse?) -> Unit,
    isCheck401: Boolean = false,
    check401Response: (suspend (response: String) -> Unit)? = null,
): Boolean {
    return withDataLoadForAsync(
        log,
        onTimeOut,
        onException,
    ) {
        // The Response is decoded as DriverStatusResponse, so block receives null on any failure
        // other than an enabled 401.
        runApiWithApiStatus(
            response(),
            block = block,
            isCheck401 = isCheck401,
            check401Response = check401Response,
        )
    }
}
