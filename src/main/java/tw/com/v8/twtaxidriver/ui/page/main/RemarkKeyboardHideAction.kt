/*
 * Keyboard action handler that hides the software keyboard; a null controller makes the call do
 * nothing, and the scope goes unused.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class RemarkKeyboardHideAction(
    private val keyboardController: SoftwareKeyboardController?,
) : ((KeyboardActionScope) -> Unit) {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
