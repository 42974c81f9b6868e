/*
 * Callable click handler that flips a shared PasswordState between Normal and Password on each
 * call.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.runtime.MutableState

class PasswordToggleAction(private val passwordState: MutableState<PasswordState>) : () -> Unit {
    override fun invoke() {
        // Writing the MutableState makes composables that read it recompose with the new mode.
        passwordState.value = when (passwordState.value) {
            PasswordState.Normal -> PasswordState.Password
            PasswordState.Password -> PasswordState.Normal
        }
    }

}
