/*
 * Runs one fetch and routes the result. A successful body cast to GetMemberInfoResponse goes to
 * block, and a failure gives block null unless it is a 401 being checked with a handler.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response
import tw.com.v8.twtaxidriver.model.GetMemberInfoResponse

internal class EnterDataUploadResponseHandler(
    private val fetch: suspend () -> Response<*>,
    private val block: suspend (GetMemberInfoResponse?) -> Unit,
    private val isCheck401: Boolean,
    private val check401Response: (suspend (String) -> Unit)?
) {
    suspend fun handle() {
        val response = fetch.invoke()
        if (response.isSuccessful) {
            // A body of another type becomes null through the safe cast rather than throwing.
            block.invoke(response.body() as? GetMemberInfoResponse)
        } else {
            if (isCheck401) {
                // A 401 goes to check401Response with the error body, if a handler is given
                if (response.code() == 401 && check401Response != null) {
                    check401Response.invoke(response.errorBody()?.string() ?: "")
                } else {
                    block.invoke(null)
                }
            } else {
                // With isCheck401 false, every failed status, 401 included, gives block null.
                block.invoke(null)
            }
        }
    }
}
