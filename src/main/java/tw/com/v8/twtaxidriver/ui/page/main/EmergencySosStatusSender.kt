/*
 * Forwards a status string unchanged to MainViewModel.sendEmergencyStatus as a (String) -> Unit
 * function.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class EmergencySosStatusSender(private val viewModel: MainViewModel) : (String) -> Unit {
    override fun invoke(status: String) {
        viewModel.sendEmergencyStatus(status)
    }
}
