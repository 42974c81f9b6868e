/*
 * Runs a fetch and dispatches its Response. A 2xx body goes to block as GetSysInfoResponse, or
 * null if the body is another type. A 401 goes to check401Response only when enabled. Otherwise
 * block receives null.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response
import tw.com.v8.twtaxidriver.model.GetSysInfoResponse

internal suspend fun checkSysInfoResponse(
  fetchResponse: suspend () -> Response<*>,
  block: suspend (response: GetSysInfoResponse?) -> Unit,
  isCheck401: Boolean = false,
  check401Response: (suspend (errorBody: String) -> Unit)? = null
) {
  fetchResponse().let { response ->
    if (response.isSuccessful) {
      val apiResponse = response.body() as? GetSysInfoResponse
      return block(apiResponse)
    }

    return if (isCheck401 && response.code() == 401 && check401Response != null) {
      // A 401 with no error body hands the handler an empty string.
      check401Response(response.errorBody()?.string() ?: "")
    } else {
      block(null)
    }
  }
}
