/*
 * Delegates its invocation to the model's uploadLicense call, returning its result.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal class UploadLicenseRequest(
    private val model: ChauffeurApplyViewModel
) {

    suspend operator fun invoke() = model.uploadLicense()
}
