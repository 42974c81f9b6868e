/*
 * Flips the shared basic-data open flag on each call, so consecutive calls alternate between true
 * and false.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableState

private class PersonalDataWriterToggleBasicDataAction(private val isBasicDataOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        val currentState = isBasicDataOpen.value
        isBasicDataOpen.value = !currentState
    }
}
