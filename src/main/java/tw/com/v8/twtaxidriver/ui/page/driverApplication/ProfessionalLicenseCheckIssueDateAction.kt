/*
 * Click handler that opens the issue-date choice. It first calls checkSelect on issueDateOption
 * with the page's thisDay, then marks Issue as the active option in the shared state.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableState

import tw.com.v8.twtaxidriver.ui.state.apply.ProfessionalLicensePageState

/**
 * ProfessionalLicenseCheckIssueDateAction
 * @property subPageState ProfessionalLicensePageState
 * @property selectDateOptionState MutableState<PLSelectDateOption?>
 * @constructor
 */
internal class ProfessionalLicenseCheckIssueDateAction(
    private val subPageState: ProfessionalLicensePageState,
    private val selectDateOptionState: MutableState<PLSelectDateOption?>,
) : () -> Unit {
    override fun invoke() {
        // Runs before the state write, so the option has been checked against today when the
        // active option changes.
        subPageState.issueDateOption.checkSelect(subPageState.thisDay)
        // The same MutableState is set to Valid or Verify by the matching actions, so it holds
        // only one active date choice at a time.
        selectDateOptionState.value = PLSelectDateOption.Issue
    }
}
