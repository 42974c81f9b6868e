/*
 * Wraps one upload call in withDataLoadForAsync, passing along the logger and the timeout and
 * exception callbacks; the request runs only when invoke is called.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.api.model.BaseModResponse
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync

internal class UploadLicenseLauncher(
    private val log: Logger,
    private val onTimeOut: () -> Unit,
    private val onException: (String?) -> Unit,
    private val response: suspend () -> Response<*>,
    private val block: suspend (BaseModResponse?) -> Unit,
    private val isCheck401: Boolean,
    private val check401Response: (suspend (String) -> Unit)?
) {

    suspend operator fun invoke() = withDataLoadForAsync(
        log,
        onTimeOut,
        onException,
        {
            // A new handler is built on each invoke, so each run fetches its own response.
            UploadLicenseResponseHandler(
                fetchResponse = response,
                block = block,
                isCheck401 = isCheck401,
                check401Response = check401Response
            ).invoke()
        }
    )
}
