/*
 * Builds a deferred suspending action that runs the request and hands the body, cast to
 * TaxiInfoResponse, to the callback; failures pass null unless a 401 is routed to the 401 handler.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response
import tw.com.v8.twtaxidriver.model.TaxiInfoResponse

internal fun handleResponse(
    response: suspend () -> Response<*>,
    block: suspend (TaxiInfoResponse?) -> Unit,
    isCheck401: Boolean,
    check401Response: (suspend (String)->Unit)?
): suspend () -> Unit = {
    val result = response()
    if(result.isSuccessful){
        // A body of another type also arrives as null.
        block(result.body() as? TaxiInfoResponse)
    }
    else{
        if(isCheck401){
            if(result.code() == 401 && check401Response != null){
                val resultJsonString = result.errorBody()?.string() ?: ""
                check401Response(resultJsonString)
            }
            else{
                block(null)
            }
        }
        else{
            block(null)
        }
    }
}
