/*
 * When the captured flag is true, refreshes the emergency SOS state and then navigates to the
 * EmergencySOS route; when it is false, invoking this does nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class EmergencySosNavigation(
    private val isEmergencySos: Boolean,
    private val viewModel: MainViewModel,
    private val mainPageState: MainPageState
) : () -> Unit {
    override fun invoke() {
        if (isEmergencySos) {
            viewModel.emergencySOSState.checkEmergencyState()
            mainPageState.navController.navigate("EmergencySOS")
        }
    }
}
