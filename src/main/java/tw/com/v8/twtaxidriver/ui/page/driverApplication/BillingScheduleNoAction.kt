/*
 * Callback that sets the view model's billing schedule state to No.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

class BillingScheduleNoAction(private val viewModel: TaxiApplyViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.billingScheduleState = BillingScheduleState.No
    }
}
