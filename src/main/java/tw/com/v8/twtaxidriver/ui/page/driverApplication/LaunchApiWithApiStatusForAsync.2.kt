package tw.com.v8.twtaxidriver.ui.page.driverApplication

import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.TaxiInfoResponse

/**
 * Wraps the request in withDataLoadForAsync. handleResponse only builds a lambda here, so the
 * request runs when that wrapper invokes it.
 */
internal suspend fun launchApiWithApiStatusForAsync(
    log: Logger,
    onTimeOut: () -> Unit,
    onException: (String?) -> Unit,
    response: suspend () -> Response<*>,
    block: suspend (TaxiInfoResponse?) -> Unit,
    isCheck401: Boolean = false,
    check401Response: (suspend (String)->Unit)? = null
) =
    withDataLoadForAsync(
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
