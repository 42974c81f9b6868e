/*
 * Supplies the send-SMS API response by calling model.sendSMS each time it is invoked.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response

internal class TaxiApplyViewModelSendSmsRequestCall(
    private val model: TaxiApplyViewModel,
): suspend () -> Response<*> {
    override suspend operator fun invoke() = model.sendSMS()
}
