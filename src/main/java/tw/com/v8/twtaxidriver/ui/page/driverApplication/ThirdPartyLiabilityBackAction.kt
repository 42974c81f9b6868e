package tw.com.v8.twtaxidriver.ui.page.driverApplication

/**
 * Implements () -> Unit so it can be passed in as backAction, by the application and the renewal
 * pages alike.
 */
class ThirdPartyLiabilityBackAction(
    private val viewModel: BaseTaxiModel
) : () -> Unit {
    override fun invoke() {
        // Routes back presses to the view model's check for the third-party liability upload page.
        viewModel.checkUploadPageBackActon(TaxiUploadPage.ThirdPartyLiability)
    }
}
