/*
 * Wraps the model's getTaxiDriverStatus call as a suspending, argument-free request function.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response

internal class DriverStatusRequest(private val model: TaxiApplyViewModel) {
    suspend operator fun invoke(): Response<*> {
        return model.getTaxiDriverStatus()
    }
}
