/*
 * Wraps the view model's getSysInfo request as a suspending call that returns a Retrofit response.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response

internal class GetSysInfoCall(
    private val model: TaxiApplyViewModel
) : suspend () -> Response<*> {
    override suspend fun invoke() =
        model.getSysInfo()
}
