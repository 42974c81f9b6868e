package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response
import tw.com.v8.twtaxidriver.model.CheckJWTResponse

/**
 * 檢查狀態：驗證通行碼
 */
internal class CheckStateApiCall(
    private val request: suspend () -> Response<*>,
    private val block: suspend (CheckJWTResponse?) -> Unit,
    private val isCheck401: Boolean,
    private val check401Response: (suspend (response: String) -> Unit)?
) {

    /**
     * A 401 goes to check401Response with the error body text, or an empty string; every other
     * outcome reaches block, null on failure.
     */
    suspend operator fun invoke() {
        val response = request()
        if (response.isSuccessful)
            block(response.body() as? CheckJWTResponse)
        else if (isCheck401 && response.code() == 401 && check401Response != null)
            check401Response.invoke(response.errorBody()?.string() ?: "")
        else
            block(null)
    }
}
