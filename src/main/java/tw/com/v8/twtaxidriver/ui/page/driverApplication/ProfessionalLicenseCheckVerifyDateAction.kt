/*
 * Click handler that opens the verify-date choice. It first calls checkSelect on verifyDateOption
 * with the page's thisDay, then marks Verify as the active option in the shared state.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableState

import tw.com.v8.twtaxidriver.ui.state.apply.ProfessionalLicensePageState

/**
 * ProfessionalLicenseCheckVerifyDateAction
 * @property subPageState ProfessionalLicensePageState
 * @property selectDateOptionState MutableState<PLSelectDateOption?>
 * @constructor
 */
internal class ProfessionalLicenseCheckVerifyDateAction(
    private val subPageState: ProfessionalLicensePageState,
    private val selectDateOptionState: MutableState<PLSelectDateOption?>,
) : () -> Unit {
    override fun invoke() {
        // Runs before the state write, so the option has been checked against today when the
        // active option changes.
        subPageState.verifyDateOption.checkSelect(subPageState.thisDay)
        // The same MutableState is set to Issue or Valid by the matching actions, so it holds only
        // one active date choice at a time.
        selectDateOptionState.value = PLSelectDateOption.Verify
    }
}
