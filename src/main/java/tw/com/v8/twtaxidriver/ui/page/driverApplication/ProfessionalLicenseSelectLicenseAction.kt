/*
 * Click handler that sets a shared Boolean state to mark that license selection has started.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableState

/**
 * ProfessionalLicenseSelectLicenseAction
 * @property isSelectLicState MutableState<Boolean>
 * @constructor
 */
internal class ProfessionalLicenseSelectLicenseAction(
    private val isSelectLicState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The flag is only ever set to true here; nothing in this action sets it back to false.
        isSelectLicState.value = true
    }
}
