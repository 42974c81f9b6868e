/*
 * Back handler that has the view model check back navigation for the DrivingLicense upload page.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal class ProfessionalLicenseBackAction(
    private val viewModel: TaxiPageViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.checkUploadPageBackActon(
            TaxiUploadPage.DrivingLicense
        )
    }
}
