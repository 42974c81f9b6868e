/*
 * Fetches one response; a success gives block the body cast to BaseModResponse, or null if the
 * cast fails.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response
import tw.com.v8.twtaxidriver.api.model.BaseModResponse

internal class UploadLicenseResponseHandler(
    private val fetchResponse: suspend () -> Response<*>,
    private val block: suspend (BaseModResponse?) -> Unit,
    private val isCheck401: Boolean,
    private val check401Response: (suspend (String) -> Unit)?
) {

    suspend operator fun invoke() {
        val response = fetchResponse()
        if (response.isSuccessful) {
            block(response.body() as? BaseModResponse)
        } else if (isCheck401 && response.code() == 401 && check401Response != null) {
            // A 401 with checking on and a callback set sends the error body text, or an empty
            // string, to check401Response instead of block.
            val tokenData = response.errorBody()?.string() ?: ""
            check401Response.invoke(tokenData)
        } else {
            // Other failures reach block as null.
            block(null)
        }
    }
}
