/*
 * Bundles the request, result and 401 handlers into a SmsCodeVerityApiCall and runs it through
 * withDataLoadForAsync with the logger and the timeout and exception callbacks, returning that
 * Boolean unchanged.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import kotlinx.coroutines.CoroutineScope
import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.StringResponse

class SmsCodeVerityLoad(
    private val log: Logger,
    private val onTimeOut: () -> Unit,
    private val onException: (String?) -> Unit,
    private val response: suspend () -> Response<*>,
    private val block: suspend (StringResponse?) -> Unit,
    private val isCheck401: Boolean,
    private val check401Response: (suspend (errorMsg: String) -> Unit)?
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // Built anew on each invocation from the same constructor arguments, so one instance can
        // be run repeatedly.
        val action: suspend () -> Unit = SmsCodeVerityApiCall(response, block, isCheck401, check401Response)

        return withDataLoadForAsync(
            log = log,
            onTimeOut = onTimeOut,
            onException = onException,
            block = action
        )
    }
}
