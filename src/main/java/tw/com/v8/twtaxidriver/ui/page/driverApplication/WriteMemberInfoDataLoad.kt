package tw.com.v8.twtaxidriver.ui.page.driverApplication

import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync

/**
 * Wires the member-info write: a reload prompt on timeout, an error message on exception, and the
 * result handler after the status check.
 */
suspend fun ChauffeurApplyViewModel.writeMemberInfoDataLoad(logger: Logger): Boolean? {
    return withDataLoadForAsync(
        log = logger,
        onTimeOut = WriteMemberInfoReload(this),
        onException = WriteMemberInfoError(this),
        block = checkApiStatusForAsync(
            response = WriteMemberInfoRef(this),
            block = WriteMemberInfoResult(this)
        )
    )
}

/**
 * Builds the request step that withDataLoadForAsync runs: the body reaches block cast to T, null
 * when the call failed or the body has another type; a 401 goes to check401Response when it is
 * enabled and given.
 */
internal inline fun <reified T> checkApiStatusForAsync(
    noinline response: suspend () -> Response<*>,
    noinline block: suspend (T?) -> Unit,
    isCheck401: Boolean = false,
    noinline check401Response: (suspend (String) -> Unit)? = null
): suspend () -> Unit = {
    val apiResponse = response()
    if (apiResponse.isSuccessful) {
        block(apiResponse.body() as? T)
    } else if (isCheck401 && apiResponse.code() == 401 && check401Response != null) {
        check401Response(apiResponse.errorBody()?.string() ?: "")
    } else {
        block(null)
    }
}
