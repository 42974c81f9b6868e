/*
 * Keyboard-action handler that hides the software keyboard; with a null controller the action does
 * nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private class PasswordChangeKeyboardHide(
    private val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(kas: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
