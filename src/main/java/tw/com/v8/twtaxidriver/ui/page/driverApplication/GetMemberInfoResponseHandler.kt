/*
 * Runs the member-info request and sends each outcome to exactly one callback, either block or
 * check401Response.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response
import tw.com.v8.twtaxidriver.model.GetMemberInfoResponse

internal class GetMemberInfoResponseHandler(
    private val response: suspend () -> Response<*>,
    private val block: suspend (data : GetMemberInfoResponse?) -> Unit,
    private val isCheck401 : Boolean = false,
    private val check401Response: (suspend (errorMsg : String) -> Unit)?,
) : suspend () -> Unit {

    override suspend fun invoke() {

        response.invoke().run {
            if (this.isSuccessful) {

                // The as? cast gives null for a missing body or one of another type, so block gets
                // null then, just as it does on failure.
                block.invoke(body() as? GetMemberInfoResponse)

            } else {
                // With isCheck401 false, even a 401 goes to block with null. With isCheck401 true,
                // a 401 goes to check401Response only when that callback is non-null.
                if (isCheck401) {
                    if(code() == 401 && check401Response != null) {
                        // The error body text is passed on, or an empty string when there is no
                        // error body.
                        check401Response.invoke(errorBody()?.string()?:"")
                    } else {
                        block.invoke(null)
                    }
                } else {
                    block.invoke(null)
                }

            }
        }
    }
}
