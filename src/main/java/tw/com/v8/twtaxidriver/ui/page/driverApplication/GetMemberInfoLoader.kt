/*
 * Wraps a member-info request as a suspend function that takes a CoroutineScope and returns a
 * Boolean. Each call builds a GetMemberInfoResponseHandler from the request, the result callback
 * and the 401 settings. It then passes that handler, together with the logger and the timeout and
 * exception callbacks, to withDataLoadForAsync and returns its result.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import kotlinx.coroutines.CoroutineScope
import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.GetMemberInfoResponse

/**
 * @param response 取得使用者資訊的API
 * @param block 成功時帶入回應內容，失敗時帶入 null
 */
class GetMemberInfoLoader(
    private val log: Logger,
    private val onTimeOut: () -> Unit,
    private val onException: (String?) -> Unit,
    private val response: suspend () -> Response<*>,
    private val block: suspend (data : GetMemberInfoResponse?) -> Unit,
    private val isCheck401 : Boolean = false,
    private val check401Response : (suspend (errorMsg : String) -> Unit)?,
) : suspend (CoroutineScope) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean = withDataLoadForAsync(
        log, onTimeOut, onException,GetMemberInfoResponseHandler(response, block, isCheck401, check401Response)
    )
}
