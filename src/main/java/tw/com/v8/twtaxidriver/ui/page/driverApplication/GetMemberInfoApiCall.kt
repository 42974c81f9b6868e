package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response
import tw.com.v8.twtaxidriver.model.TaxiInfoResponse

/**
 * Unlike enterWritePageDataLoad, this is not wrapped in withDataLoadForAsync. A 401 reaches
 * block(null) unless isCheck401 is set and a handler is given.
 */
private suspend fun getMemberInfoApiCall(
    response: suspend () -> Response<*>,
    block: suspend (body: TaxiInfoResponse?) -> Unit,
    isCheck401: Boolean,
    check401Response: (suspend (errorBody: String) -> Unit)?
) {
    val apiResponse = response()

    when {
        apiResponse.isSuccessful -> block(apiResponse.body() as? TaxiInfoResponse)
        // An unauthorized reply goes to the 401 handler with its error body, when one is given
        isCheck401 && apiResponse.code() == 401 && check401Response != null -> check401Response(apiResponse.errorBody()?.string().orEmpty())
        else -> block(null)
    }
}
