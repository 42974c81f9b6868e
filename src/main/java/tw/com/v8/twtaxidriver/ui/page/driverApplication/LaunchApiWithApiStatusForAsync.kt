/*
 * Runs a suspending request inside withDataLoadForAsync, which also receives the logger and the
 * timeout and exception callbacks. On success the body is cast to SimpleGetCitiesResponse and
 * given to block. On failure only a 401, with checking enabled and a handler set, goes to
 * check401Response; every other failure gives block null. The top-level function passes its
 * arguments to handleResponse instead.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import kotlinx.coroutines.CoroutineScope
import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.SimpleGetCitiesResponse
import tw.com.v8.twtaxidriver.model.TaxiInfoResponse

/**
 * 內部並且建置好處理401的代碼(只要在建構乘數傳入需要處理401)
 */
class LaunchApiWithApiStatusForAsync(
    private val log: Logger,
    private val onTimeOut: () -> Unit,
    private val onException: (String?) -> Unit,
    private val fetchResponse: suspend () -> Response<*>,
    private val block: suspend (SimpleGetCitiesResponse?) -> Unit,
    private val isCheck401: Boolean,
    private val check401Response: (suspend (String) -> Unit)? = null
) {
    suspend operator fun invoke(scope: CoroutineScope) = withDataLoadForAsync(log, onTimeOut, onException) {
        val response = fetchResponse.invoke()
        if (response.isSuccessful) {
            // as? yields null when the body is missing or of another type, so block must accept
            // null here too.
            block.invoke(response.body() as? SimpleGetCitiesResponse)
        } else {
            // 401
            if (isCheck401 && response.code() == 401 && check401Response != null) {
                // A missing error body is passed on as an empty string.
                val errorString = response.errorBody()?.string() ?: ""
                check401Response.invoke(errorString)
            } else {
                // Non-401 failures, or a 401 with checking off or no handler, reach block as null,
                // like an unreadable body.
                block(null)
            }
        }
    }
}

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
