/*
 * Bundles the callbacks for one request, whose body is read as GetMemberInfoResponse, and hands
 * them to withDataLoadForAsync. The fetch, block and 401 settings go into an
 * EnterDataUploadResponseHandler.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.GetMemberInfoResponse

private class EnterDataUploadApiCall(
    private val log: Logger,
    private val onTimeOut: () -> Unit,
    private val onException: (String?) -> Unit,
    private val response: suspend () -> Response<*>,
    private val block: suspend (GetMemberInfoResponse?) -> Unit,
    private val isCheck401: Boolean,
    private val check401Response: (suspend (String) -> Unit)?,
) {
    /**
     * That handler's handle becomes the work step, while log, onTimeOut and onException go
     * straight to withDataLoadForAsync; a new handler is built on each call.
     */
    suspend fun handle() =
        withDataLoadForAsync(
            log,
            onTimeOut,
            onException,
            EnterDataUploadResponseHandler(
                response,
                block,
                isCheck401,
                check401Response
            )::handle
        )
}
