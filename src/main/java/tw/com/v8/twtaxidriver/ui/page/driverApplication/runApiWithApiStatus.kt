/*
 * Routes a Retrofit Response: a success body goes to block as a DriverStatusResponse, an enabled
 * 401 goes to check401Response, and anything else goes to block as null.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response
import tw.com.v8.twtaxidriver.model.DriverStatusResponse

internal suspend fun runApiWithApiStatus(
    response: Response<*>,
    block: suspend (DriverStatusResponse?) -> Unit,
    isCheck401: Boolean,
    check401Response: (suspend (response: String) -> Unit)?,
) {
    if (response.isSuccessful) {
        // A body of another type, or no body, reaches block as null.
        block(response.body() as? DriverStatusResponse)
    } else {
        if (isCheck401 && response.code() == 401 && check401Response != null) {
            // A missing error body yields an empty string.
            val responseString = response.errorBody()?.string().orEmpty()
            check401Response(responseString)
        } else {
            block(null)
        }
    }
}
