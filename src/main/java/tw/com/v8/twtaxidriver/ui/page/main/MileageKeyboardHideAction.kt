/*
 * Keyboard action handler that hides the software keyboard; with a null controller the call does
 * nothing, and the action scope goes unused.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class MileageKeyboardHideAction(
    private val keyboardController: SoftwareKeyboardController?,
) : ((KeyboardActionScope) -> Unit) {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
