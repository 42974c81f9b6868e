/*
 * Wraps a system-info request as a suspend function of CoroutineScope that returns a Boolean. Each
 * call builds a new SysInfoApiStatusCheck from the request, body and 401 settings.
 */
package tw.com.v8.twtaxidriver.ui.state

import kotlinx.coroutines.CoroutineScope
import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.GetSysInfoResponse

class SysInfoApiLoad(
    private val log: Logger,
    private val onTimeOut: Function0<Unit>,
    private val onException: Function1<String?, Unit>,
    private val requestResponse: suspend () -> Response<*>,
    private val onBody: suspend (data: GetSysInfoResponse?) -> Unit,
    private val isCheck401: Boolean,
    private val onUnauthorized: (suspend (responseMsg: String) -> Unit)?
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(coroutineScope: CoroutineScope): Boolean {
        // withDataLoadForAsync gets the logger, timeout and exception callbacks and runs the
        // status check, and its Boolean becomes this call's result. The scope argument is not
        // used.
        return withDataLoadForAsync(
            log,
            onTimeOut,
            onException,
            SysInfoApiStatusCheck(requestResponse, onBody, isCheck401, onUnauthorized)
        )
    }
}
