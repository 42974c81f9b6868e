package tw.com.v8.twtaxidriver.ui.page.driverApplication

/**
 * Implements () -> Unit so a screen can take it as an ordinary callback lambda.
 */
class CarLicenseBackAction(
    private val viewModel: TaxiApplyViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.checkUploadPageBackActon(TaxiUploadPage.CarLicense)
    }

}
