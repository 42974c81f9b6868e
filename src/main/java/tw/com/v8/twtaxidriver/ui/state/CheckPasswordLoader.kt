/*
 * Wraps the password check in withDataLoadForAsync, passing along the logger and the timeout and
 * exception callbacks, and returns the Boolean that helper yields.
 */
package tw.com.v8.twtaxidriver.ui.state

import org.slf4j.Logger
import retrofit2.Response
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.CheckPasswordResponse

/**
 * 检查密码 API 调用（带加载状态管理）
 * 
 * @return true 表示验证成功，false 表示验证失败
 */
private suspend fun checkPasswordWithLoading(
    logger: Logger,
    onTimeOut: () -> Unit,
    onException: (String?) -> Unit,
    response: suspend () -> Response<*>,
    block: suspend (CheckPasswordResponse?) -> Unit,
    isCheck401ToLogin: Boolean,
    check401ToLogin: (suspend (String) -> Unit)?
): Boolean {
    return withDataLoadForAsync(logger, onTimeOut, onException) {
        // The lambda only forwards its arguments, so the success, 401 and fallback routing all
        // happen inside checkPasswordApiCall.
        checkPasswordApiCall(
            response = response,
            block = block,
            isCheck401ToLogin = isCheck401ToLogin,
            check401ToLogin = check401ToLogin
        )
    }
}
