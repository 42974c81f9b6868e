/*
 * Back handler that asks the view model to check back navigation for the DrivingLicense upload
 * page.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal class PracticeRegistrationBackAction(
    private val viewModel: TaxiPageViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.checkUploadPageBackActon(
            TaxiUploadPage.DrivingLicense
        )
    }
}
