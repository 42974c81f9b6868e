/*
 * Runs checkSysInfoResponse inside withDataLoadForAsync, which receives the logger, timeout and
 * exception callbacks, and returns that call's Boolean. The fetch, block and 401 arguments pass
 * through unchanged, so their routing rules apply as they are.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.GetSysInfoResponse

internal suspend fun loadSysInfo(
  logger: Logger,
  onTimeOut: () -> Unit,
  onException: (String?) -> Unit,
  response: suspend () -> Response<*>,
  block: suspend (response: GetSysInfoResponse?) -> Unit,
  isCheck401: Boolean = false,
  check401Response: (suspend (errorBody: String) -> Unit)? = null
): Boolean {
  return withDataLoadForAsync(
    logger,
    onTimeOut,
    onException
  ) {
    checkSysInfoResponse(
      fetchResponse = response,
      block = block,
      isCheck401 = isCheck401,
      check401Response = check401Response
    )
  }
}
