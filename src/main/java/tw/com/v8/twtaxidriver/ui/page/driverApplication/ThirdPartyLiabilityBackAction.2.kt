package tw.com.v8.twtaxidriver.ui.page.driverApplication

/**
 * Implements () -> Unit so it can be passed in as backAction.
 */
internal class ThirdPartyLiabilityBackAction(
    private val viewModel: TaxiPageViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.checkUploadPageBackActon(
            TaxiUploadPage.ThirdPartyLiability
        )
    }
}
