package tw.com.v8.twtaxidriver.ui.page.driverApplication

/**
 * Implements () -> Unit so it can be passed in as backAction, by the application and the renewal
 * pages alike.
 */
class VehicleConditionBackAction(
    private val viewModel: BaseTaxiModel
) : () -> Unit {
    override fun invoke() {
        // This maps to TaxiUploadPage.Vehicle; keep it paired with VehicleConditionScreen.
        viewModel.checkUploadPageBackActon(TaxiUploadPage.Vehicle)
    }
}
