package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response

/**
 * One status-check call (driver status or JWT check): the body reaches block as T, a failed call
 * as null, and a 401 goes to check401Response when it is enabled and provided.
 */
class CheckStateApiCall<T>(
    private val response: suspend () -> Response<*>,
    private val block: suspend (T?) -> Unit,
    private val isCheck401: Boolean,
    private val check401Response: (suspend (String) -> Unit)?,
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

        // Retrofit gives the body the type its call declares, which is the T of the caller.
        @Suppress("UNCHECKED_CAST")
        block(response.body() as T?)
    }
}
