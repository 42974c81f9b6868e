/*
 * Adapts the view model's license upload into a suspend call that returns the raw response.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response

internal class UploadLicenseUpload(
    private val model: TaxiApplyViewModel
) : suspend () -> Response<*> {
    override suspend fun invoke() = model.uploadLicense()
}
