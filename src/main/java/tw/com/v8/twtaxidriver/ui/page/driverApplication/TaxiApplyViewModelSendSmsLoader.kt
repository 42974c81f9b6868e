/*
 * Wraps the send-SMS API call for withDataLoadForAsync, passing the logger and the time-out and
 * exception callbacks straight to that helper.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.StringResponse

internal class TaxiApplyViewModelSendSmsLoader(
    private val log: Logger,
    private val onTimeOut: () -> Unit,
    private val onException: (String?) -> Unit,
    private val response: suspend () -> Response<*>,
    private val block: suspend (StringResponse?) -> Unit,
    private val isCheck401: Boolean,
    private val check401Response: (suspend (String) -> Unit)?,
) {
    /**
     * Each invoke builds a fresh TaxiApplyViewModelSendSmsRequest holding the response supplier,
     * block and 401 settings unchanged.
     */
    suspend operator fun invoke() = withDataLoadForAsync(
        log,
        onTimeOut,
        onException,
        TaxiApplyViewModelSendSmsRequest(
            response = response,
            block = block,
            isCheck401 = isCheck401,
            check401Response = check401Response
        ),
    )
}
