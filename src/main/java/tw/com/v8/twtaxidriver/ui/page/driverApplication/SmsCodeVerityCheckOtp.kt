/*
 * Adapts the view model's OTP check into a suspend call that returns the raw response.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response

internal class SmsCodeVerityCheckOtp(
    private val model: TaxiApplyViewModel
) : suspend () -> Response<*> {
    override suspend fun invoke() = model.checkOTP()
}
