/*
 * Wraps the model's checkJWT call as a suspending, argument-free request function.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response

internal class CheckJwtRequest(private val model: TaxiApplyViewModel) {
    suspend operator fun invoke(): Response<*> {
        return model.checkJWT()
    }
}
