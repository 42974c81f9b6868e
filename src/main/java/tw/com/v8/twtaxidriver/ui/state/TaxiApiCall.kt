/*
 * Calls an API once and routes the response by status. A successful body cast to NoticeApiResponse
 * goes to block, and a 401 goes to check401Response when enabled. Anything else sends null to
 * block.
 */
package tw.com.v8.twtaxidriver.ui.state

import retrofit2.Response
import tw.com.v8.twtaxidriver.model.NoticeApiResponse

private class TaxiApiCall(
    private val apiCall: suspend () -> Response<*>,
    private val block: suspend (NoticeApiResponse?) -> Unit,
    private val isCheck401: Boolean,
    private val check401Response: (suspend (String) -> Unit)?
) : suspend () -> Unit {
    override suspend fun invoke() {
        val response = apiCall()
        if (response.isSuccessful) {
            block(response.body() as? NoticeApiResponse)
        } else if (isCheck401 && response.code() == 401 && check401Response != null) {
            check401Response(response.errorBody()?.string().orEmpty())
        } else {
            block(null)
        }
    }
}
