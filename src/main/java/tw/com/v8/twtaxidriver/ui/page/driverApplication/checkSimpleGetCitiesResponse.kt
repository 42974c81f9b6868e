/*
 * Runs a fetch and routes its Response. A 2xx body goes to block, cast to SimpleGetCitiesResponse,
 * or null if the body is another type. A 401 goes to check401Response when that is enabled. Any
 * other failure passes null to block.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response
import tw.com.v8.twtaxidriver.model.SimpleGetCitiesResponse

internal suspend fun checkSimpleGetCitiesResponse(
  fetchResponse: suspend () -> Response<*>,
  block: suspend (response: SimpleGetCitiesResponse?) -> Unit,
  isCheck401: Boolean = false,
  check401Response: (suspend (errorBody: String) -> Unit)? = null
) {
  fetchResponse().let { response ->
    if (response.isSuccessful) {
      val apiResponse = response.body() as? SimpleGetCitiesResponse
      return block(apiResponse)
    }

    // All three conditions must hold. For example, a 401 with isCheck401 false still calls
    // block(null).
    return if (isCheck401 && response.code() == 401 && check401Response != null) {
      // A 401 with no error body hands the handler an empty string.
      check401Response(response.errorBody()?.string() ?: "")
    } else {
      block(null)
    }
  }
}
