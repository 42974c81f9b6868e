package tw.com.v8.twtaxidriver.ui.page.driverApplication

/**
 * Implements () -> Unit so a screen can take it as an ordinary callback lambda; it serves the
 * application (TaxiApplyViewModel) and the renewal (TaxiPageViewModel) pages.
 */
class CarLicenseBackAction(
    private val viewModel: BaseTaxiModel
) : () -> Unit {
    override fun invoke() {
        viewModel.checkUploadPageBackActon(TaxiUploadPage.CarLicense)
    }
}
