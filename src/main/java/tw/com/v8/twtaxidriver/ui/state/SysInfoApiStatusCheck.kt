/*
 * Makes one system-info request and routes the result. A success calls onBody with the body cast
 * to GetSysInfoResponse, a 401 with a handler calls onUnauthorized with the error body text or an
 * empty string, and anything else calls onBody with null.
 */
package tw.com.v8.twtaxidriver.ui.state

import retrofit2.Response
import tw.com.v8.twtaxidriver.model.GetSysInfoResponse

class SysInfoApiStatusCheck(
    private val requestResponse: suspend () -> Response<*>,
    private val onBody: suspend (data: GetSysInfoResponse?) -> Unit,
    private val isCheck401: Boolean,
    private val onUnauthorized: (suspend (responseMsg: String) -> Unit)?
) : suspend () -> Unit {
    suspend fun doApi() {
        requestResponse().let { resp ->
            when {
                // The safe cast turns a successful but differently typed body into null instead of
                // throwing.
                resp.isSuccessful -> onBody(resp.body() as? GetSysInfoResponse)
                // If isCheck401 is false, onUnauthorized is never reached, even for a 401.
                !isCheck401 -> onBody(null)
                else -> {
                    // Only a 401 with a handler goes to onUnauthorized; any other failure delivers a null body
                    when {
                        (resp.code() == 401 && onUnauthorized != null) -> onUnauthorized(resp.errorBody()?.string() ?: "")
                        else -> onBody(null)
                    }
                }
            }
        }
    }

    /**
     * Lets an instance stand wherever a suspend () -> Unit is expected.
     */
    override suspend fun invoke() {
        doApi()
    }
}
