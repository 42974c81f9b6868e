/*
 * Routes one fetched response: a success gives block the body cast to StringResponse, or null if
 * the cast fails.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response
import tw.com.v8.twtaxidriver.model.StringResponse

internal class WriteMemberInfoResponseHandler(
    private val fetchResponse: suspend () -> Response<*>,
    private val block: suspend (StringResponse?) -> Unit,
    private val isCheck401: Boolean,
    private val check401Response: (suspend (String) -> Unit)?
) {

    suspend operator fun invoke() {
        val response = fetchResponse()
        if (response.isSuccessful) {
            val data = response.body() as? StringResponse
            block(data)
        } else if (isCheck401 && response.code() == 401 && check401Response != null) {
            // A 401 with checking on and a callback set sends the error body text, or an empty
            // string, to check401Response; other failures pass null to block.
            val tokenData = response.errorBody()?.string() ?: ""
            check401Response.invoke(tokenData)
        } else {
            block(null)
        }
    }
}
