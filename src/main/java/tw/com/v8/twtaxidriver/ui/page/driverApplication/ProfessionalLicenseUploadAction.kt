/*
 * Click handler that starts the upload through the view model by calling
 * uploadLicenseFromUploadPage with UploadPage.DrivingLicense.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

/**
 * ProfessionalLicenseUploadAction
 * @property viewModel BaseChauffeurModel
 * @constructor
 */
internal class ProfessionalLicenseUploadAction(private val viewModel: BaseChauffeurModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.uploadLicenseFromUploadPage(UploadPage.DrivingLicense)
    }
}
