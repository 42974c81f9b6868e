/*
 * Runs one driver-status check through CheckStateApiCall inside withDataLoadForAsync, which is
 * given the logger and the timeout and exception callbacks and whose Boolean result is returned.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import kotlinx.coroutines.CoroutineScope
import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.DriverStatusResponse

class CheckStateDataLoader(
    private val log: Logger,
    private val onTimeOut: () -> Unit,
    private val onException: (String?) -> Unit,
    private val response: suspend () -> Response<*>,
    private val block: suspend (DriverStatusResponse?) -> Unit,
    private val isCheck401: Boolean,
    private val check401Response: (suspend (String?) -> Unit)?,
) {
    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        // A 401 body reaches check401Response only when isCheck401 is set and a handler was given;
        // every other failed call hands block a null.
        val checkStateApiCall = CheckStateApiCall(response, block, isCheck401, check401Response)
        return withDataLoadForAsync(
            log = log,
            onTimeOut = onTimeOut,
            onException = onException
        ) {
            checkStateApiCall()
        }
    }
}
