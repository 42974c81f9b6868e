/*
 * Wraps the SMS-sending request as a suspend function that takes a CoroutineScope and returns a
 * Boolean. Each call builds a SendSmsResponseHandler from the request, the callback and the 401
 * settings. It hands that handler, along with the logger and the timeout and exception callbacks,
 * to withDataLoadForAsync and returns its result.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import kotlinx.coroutines.CoroutineScope
import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.StringResponse

/**
 * @param response 發送簡訊的API
 * @param block 成功時帶入回應內容，失敗時帶入 null
 */
class SendSmsLoader(
    private val log: Logger,
    private val onTimeOut: () -> Unit,
    private val onException: (String?) -> Unit,
    private val response: suspend () -> Response<*>,
    private val block: suspend (data : StringResponse?) -> Unit,
    private val isCheck401 : Boolean = false,
    private val check401Response : (suspend (errorMsg : String) -> Unit)?,
) : suspend (CoroutineScope) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean = withDataLoadForAsync(
        log, onTimeOut, onException,SendSmsResponseHandler(response, block, isCheck401, check401Response)
    )
}
