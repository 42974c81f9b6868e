/*
 * Flips the shared contact-address open flag on each call, so consecutive calls alternate between
 * true and false.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableState

private class PersonalDataWriterToggleContactAddressAction(private val isContactAddressOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        val currentState = isContactAddressOpen.value
        isContactAddressOpen.value = !currentState
    }
}
