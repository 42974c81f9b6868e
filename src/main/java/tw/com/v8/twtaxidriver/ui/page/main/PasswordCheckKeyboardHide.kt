/*
 * Keyboard-action handler that hides the software keyboard when a controller exists and otherwise
 * does nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private class PasswordCheckKeyboardHide(
    private val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(kas: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
