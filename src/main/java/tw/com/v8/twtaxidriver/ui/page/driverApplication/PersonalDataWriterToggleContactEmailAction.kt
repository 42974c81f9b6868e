/*
 * Flips the shared contact-email open flag on each call, so consecutive calls alternate between
 * true and false.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableState

private class PersonalDataWriterToggleContactEmailAction(private val isContactEmailOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        val currentState = isContactEmailOpen.value
        isContactEmailOpen.value = !currentState
    }
}
