package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response
import tw.com.v8.twtaxidriver.model.DriverStatusResponse

class CheckStateApiCall(
    private val response: suspend () -> Response<*>,
    private val block: suspend (DriverStatusResponse?) -> Unit,
    private val isCheck401: Boolean,
    private val check401Response: (suspend (String?) -> Unit)?,
) {
    suspend operator fun invoke() {
        val response = response()
        if (!response.isSuccessful) {
            // A 401 goes to check401Response only when it is enabled and provided; otherwise block
            // gets null.
            if (isCheck401 && response.code() == 401 && check401Response != null) {
                check401Response(
                    response.errorBody()?.string() ?: ""
                )
            } else {
                block(null)
            }
            return
        }

        // A body of another type reaches block as null.
        block(response.body() as? DriverStatusResponse)
    }
}
