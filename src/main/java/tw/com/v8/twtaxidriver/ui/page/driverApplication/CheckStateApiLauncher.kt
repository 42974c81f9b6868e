/*
 * Runs a state-check request for the driver application page. withDataLoadForAsync receives the
 * logger and the timeout and exception callbacks, and it runs a CheckStateApiCall built from the
 * remaining constructor arguments.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import kotlinx.coroutines.CoroutineScope
import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.CheckJWTResponse

private class CheckStateApiLauncher(
    private val log: Logger,
    private val onTimeOut: () -> Unit,
    private val onException: (String?) -> Unit,
    private val request: suspend () -> Response<*>,
    private val block: suspend (CheckJWTResponse?) -> Unit,
    private val isCheck401: Boolean,
    private val check401Response: (suspend (response: String) -> Unit)?
) {
    /**
     * The Boolean result is whatever withDataLoadForAsync returns. The 401 flag and handler pass
     * through unchanged to CheckStateApiCall.
     */
    suspend operator fun invoke(scope: CoroutineScope): Boolean = withDataLoadForAsync(
        log,
        onTimeOut,
        onException
    ) { CheckStateApiCall(request, block, isCheck401, check401Response)() }

}
