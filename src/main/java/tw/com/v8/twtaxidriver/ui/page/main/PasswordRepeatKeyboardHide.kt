/*
 * Keyboard-action handler for the repeat-password field that hides the software keyboard; a null
 * controller makes it a no-op.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private class PasswordRepeatKeyboardHide(
    private val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(kas: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
