package tw.com.v8.twtaxidriver.ui.page.driverApplication

class ThirdPartyLiabilityBackAction(
    private val viewModel: TaxiApplyViewModel
) : () -> Unit {
    override fun invoke() {
        // Routes back presses to the view model's check for the third-party liability upload page.
        viewModel.checkUploadPageBackActon(TaxiUploadPage.ThirdPartyLiability)
    }

}
