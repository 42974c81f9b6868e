/*
 * Runs one HTTP call and sends its outcome onward: a success goes to block, a 401 goes to the
 * optional handler when enabled, and anything else reaches block as null.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response
import tw.com.v8.twtaxidriver.model.StringResponse

class SmsCodeVerityApiCall(
    private val response: suspend () -> Response<*>,
    private val block: suspend (StringResponse?) -> Unit,
    private val isCheck401: Boolean,
    private val check401Response: (suspend (errorMsg: String) -> Unit)?
) : suspend () -> Unit {
    override suspend fun invoke() {
        response().also {
            if (it.isSuccessful) {
                // The safe cast gives null when the body is absent or of another type, the same as
                // a failed call.
                block.invoke(it.body() as? StringResponse)
            } else if (isCheck401 && it.code() == 401 && check401Response != null) {
                // A 401 goes to the dedicated handler with the raw error body
                val errorMsg = it.errorBody()?.string() ?: ""
                check401Response.invoke(errorMsg)
            } else {
                block.invoke(null)
            }
        }
    }
}
