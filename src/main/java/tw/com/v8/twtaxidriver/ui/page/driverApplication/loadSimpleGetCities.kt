/*
 * Runs checkSimpleGetCitiesResponse inside withDataLoadForAsync, which receives the logger,
 * timeout and exception callbacks, and returns that call's Boolean. Every other argument passes
 * through unchanged, so 401 routing still depends on isCheck401 and a non-null check401Response.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.SimpleGetCitiesResponse

internal suspend fun loadSimpleGetCities(
  logger: Logger,
  onTimeOut: () -> Unit,
  onException: (String?) -> Unit,
  response: suspend () -> Response<*>,
  block: suspend (response: SimpleGetCitiesResponse?) -> Unit,
  isCheck401: Boolean = false,
  check401Response: (suspend (errorBody: String) -> Unit)? = null
): Boolean {
  return withDataLoadForAsync(
    logger,
    onTimeOut,
    onException
  ) {
    checkSimpleGetCitiesResponse(
      fetchResponse = response,
      block = block,
      isCheck401 = isCheck401,
      check401Response = check401Response
    )
  }
}
