/*
 * Routes a JWT check Response in the same three ways as runApiWithApiStatus, but casts the body to
 * CheckJWTResponse.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response
import tw.com.v8.twtaxidriver.model.CheckJWTResponse

internal suspend fun runCheckJwtWithApiStatus(
    response: Response<*>,
    block: suspend (CheckJWTResponse?) -> Unit,
    isCheck401: Boolean,
    check401Response: (suspend (response: String) -> Unit)?,
) {
    if (response.isSuccessful) {
        block(response.body() as? CheckJWTResponse)
    } else {
        // For example, a 401 with isCheck401 false, or with no handler, falls through to
        // block(null).
        if (isCheck401 && response.code() == 401 && check401Response != null) {
            val responseString = response.errorBody()?.string().orEmpty()
            check401Response(responseString)
        } else {
            block(null)
        }
    }
}
