package tw.com.v8.twtaxidriver.ui.page.driverApplication

class VehicleConditionBackAction(
    private val viewModel: TaxiApplyViewModel
) : () -> Unit {
    override fun invoke() {
        // This maps to TaxiUploadPage.Vehicle; keep it paired with VehicleConditionScreen.
        viewModel.checkUploadPageBackActon(TaxiUploadPage.Vehicle)
    }

}
