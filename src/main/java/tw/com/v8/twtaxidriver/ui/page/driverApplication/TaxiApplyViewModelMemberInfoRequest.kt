/*
 * Turns one Retrofit response into exactly one callback: block, block(null) or the 401 handler.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response
import tw.com.v8.twtaxidriver.model.StringResponse

internal class TaxiApplyViewModelMemberInfoRequest(
    private val response: suspend () -> Response<*>,
    private val block: suspend (StringResponse?) -> Unit,
    private val isCheck401: Boolean,
    private val check401Response: (suspend (entityStr: String) -> Unit)?,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val apiResponseData = response()
        if (apiResponseData.isSuccessful) {
            // A body of another type becomes null through the safe cast.
            block(apiResponseData.body() as? StringResponse?)
        } else if (isCheck401) {
            when (apiResponseData.code()) {
                401 -> {
                    // The handler returns non-null Unit, so block(null) runs only when
                    // check401Response is null; a missing error body becomes an empty string.
                    check401Response?.invoke(apiResponseData.errorBody()?.string() ?: "")
                        ?: block(null)
                }

                else -> block(null)
            }
        } else {
            block(null)
        }
    }
}
