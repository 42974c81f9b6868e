/*
 * Runs an API call through withDataLoadForAsync, passing it the logger and the time-out and
 * exception callbacks, and returns that helper's Boolean. Inside, the response is routed by
 * status. A successful body cast to GetMemberInfoResponse goes to block, and a 401 goes to
 * check401Response when that check is enabled. Any other response sends null to block.
 */
package tw.com.v8.twtaxidriver.ui.state

import kotlinx.coroutines.CoroutineScope
import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.GetMemberInfoResponse

private class SubDriveDocumentLaunchApi(
    private val log: Logger,
    private val onTimeOut: () -> Unit,
    private val onException: (String?) -> Unit,
    private val apiCall: suspend () -> Response<*>,
    private val block: suspend (GetMemberInfoResponse?) -> Unit,
    private val isCheck401: Boolean,
    private val check401Response: (suspend (String) -> Unit)?
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        withDataLoadForAsync(
            log,
            onTimeOut,
            onException
        ) {
            val response = apiCall()
            if (response.isSuccessful) {
                // A body of any other type also reaches block as null through the safe cast.
                block(response.body() as? GetMemberInfoResponse)
            } else if (isCheck401 && response.code() == 401 && check401Response != null) {
                // A missing error body is passed on as an empty string.
                check401Response(response.errorBody()?.string().orEmpty())
            } else {
                block(null)
            }
        }
}
