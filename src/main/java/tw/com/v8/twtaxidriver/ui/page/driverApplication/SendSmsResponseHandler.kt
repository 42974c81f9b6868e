/*
 * Runs the SMS request and routes each outcome to exactly one callback, using the same branching
 * as the member-info handler but with StringResponse bodies.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response
import tw.com.v8.twtaxidriver.model.StringResponse

internal class SendSmsResponseHandler(
    private val response: suspend () -> Response<*>,
    private val block: suspend (data : StringResponse?) -> Unit,
    private val isCheck401 : Boolean = false,
    private val check401Response: (suspend (errorMsg : String) -> Unit)?,
) : suspend () -> Unit {

    override suspend fun invoke() {

        response.invoke().run {
            if (this.isSuccessful) {

                // A missing body, or a body that is not a StringResponse, reaches block as null.
                block.invoke(body() as? StringResponse)

            } else {
                // A failed response reaches check401Response only when isCheck401 is true, the
                // code is 401 and the callback exists. Otherwise block gets null; a 500, for
                // example, always ends in block(null).
                if (isCheck401) {
                    if(code() == 401 && check401Response != null) {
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
