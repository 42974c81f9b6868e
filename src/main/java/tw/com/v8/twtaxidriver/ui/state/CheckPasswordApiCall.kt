/*
 * Runs a deferred Retrofit call and routes the outcome: a successful body goes to block, a 401 may
 * go to the login handler, and anything else reaches block as null.
 */
package tw.com.v8.twtaxidriver.ui.state

import retrofit2.Response
import tw.com.v8.twtaxidriver.model.CheckPasswordResponse

/**
 * 检查密码 API 调用
 */
internal suspend fun checkPasswordApiCall(
    response: suspend () -> Response<*>,
    block: suspend (CheckPasswordResponse?) -> Unit,
    isCheck401ToLogin: Boolean,
    check401ToLogin: (suspend (String) -> Unit)?
) {
    val apiResponse = response()
    when {
        // A successful body of another type is cast to null.
        apiResponse.isSuccessful -> block(apiResponse.body() as? CheckPasswordResponse)
        isCheck401ToLogin && apiResponse.code() == 401 && check401ToLogin != null -> {
            check401ToLogin(apiResponse.errorBody()?.string().orEmpty())
        }
        else -> block(null)
    }
}
