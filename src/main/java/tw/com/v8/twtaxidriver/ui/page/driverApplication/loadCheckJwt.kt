/*
 * Fetches a JWT check reply inside withDataLoadForAsync, which gets the log and the timeout and
 * exception callbacks, and returns that helper's Boolean.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.CheckJWTResponse

private suspend fun loadCheckJwt(
    log: Logger,
    onTimeOut: () -> Unit,
    onException: (String?) -> Unit,
    response: suspend () -> Response<*>,
    block: suspend (CheckJWTResponse?) -> Unit,
    isCheck401: Boolean = false,
    check401Response: (suspend (response: String) -> Unit)? = null,
): Boolean {
    return withDataLoadForAsync(
        log,
        onTimeOut,
        onException,
    ) {
        // The request starts only inside the wrapped block; its Response goes to block, or to
        // check401Response for a 401 when that check is enabled.
        runCheckJwtWithApiStatus(
            response(),
            block = block,
            isCheck401 = isCheck401,
            check401Response = check401Response,
        )
    }
}
