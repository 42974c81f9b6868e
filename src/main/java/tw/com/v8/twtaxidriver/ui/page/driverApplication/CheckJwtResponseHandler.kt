/*
 * Applies a JWT-check body to the model: a null body is ignored, success stores result.verified
 * (possibly null) in isCheckJWT, and anything else shows msg as a network error.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.model.CheckJWTResponse

internal class CheckJwtResponseHandler(private val model: TaxiApplyViewModel) {
    suspend operator fun invoke(response: CheckJWTResponse?) {
        if (response == null) {
            return
        }
        if (response.isSuccess == true) {
            model.isCheckJWT = response.result?.verified
        } else {
            model.showNetworkError(response.msg ?: "", model.getContext())
        }
    }
}
