/*
 * Gives the same outcomes as checkTaxiStateLaunch with the 401 test ordered differently: when
 * isCheck401 is false, every failed response goes straight to block with null.
 */
package tw.com.v8.twtaxidriver.ui.state

import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.api.model.BaseModResponse
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync

@Suppress("NOTHING_TO_INLINE")
inline suspend fun savePasswordLaunch(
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
        block(result.body() as? BaseModResponse)
    } else if (!isCheck401) {
        block(null)
    } else {
        // With isCheck401 set, only a 401 that has a handler reaches check401Response; a 500, for
        // example, still calls block(null).
        if (result.code() == 401 && check401Response != null) {
            check401Response(result.errorBody()?.string().orEmpty())
        } else {
            block(null)
        }
    }
}
