/*
 * Runs a request inside withDataLoadForAsync, passing the timeout and exception callbacks through,
 * then routes the Response: a success body goes to block, a 401 goes to its handler when enabled,
 * and anything else calls block with null.
 */
package tw.com.v8.twtaxidriver.ui.state

import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.api.model.BaseModResponse
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync

@Suppress("NOTHING_TO_INLINE")
inline suspend fun checkTaxiStateLaunch(
    log: Logger,
    noinline onTimeOut: () -> Unit,
    noinline onException: (String?) -> Unit,
    crossinline response: suspend () -> Response<*>,
    crossinline block: suspend (BaseModResponse?) -> Unit,
    isCheck401: Boolean = false,
    noinline check401Response: (suspend (String) -> Unit)? = null
) = withDataLoadForAsync(log, onTimeOut, onException) {
    val result = response()
    if (result.isSuccessful) {
        // The cast gives null when the body is absent or not a BaseModResponse, so block must
        // accept null.
        block(result.body() as? BaseModResponse)
    } else if (isCheck401) {
        // A 401 goes to its own handler when one is given
        if (result.code() == 401 && check401Response != null) {
            // An absent error body is passed on as an empty string.
            check401Response(result.errorBody()?.string().orEmpty())
        } else {
            block(null)
        }
    } else {
        block(null)
    }
}
