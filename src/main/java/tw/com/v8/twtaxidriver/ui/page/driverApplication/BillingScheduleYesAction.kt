/*
 * Callback that sets the view model's billing schedule state to Yes.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

class BillingScheduleYesAction(private val viewModel: TaxiApplyViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.billingScheduleState = BillingScheduleState.Yes
    }
}
