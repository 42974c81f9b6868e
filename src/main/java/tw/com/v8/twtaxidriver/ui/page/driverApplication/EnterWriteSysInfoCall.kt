/*
 * Wraps the view model's getSysInfo call in a suspend lambda.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

@Suppress("FunctionName")
private fun EnterWriteSysInfoCall(viewModel: TaxiApplyViewModel) = suspend {
    viewModel.run { getSysInfo() }
}
