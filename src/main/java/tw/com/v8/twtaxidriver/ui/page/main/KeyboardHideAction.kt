/*
 * Keyboard action callback that hides the software keyboard when triggered, and does nothing if no
 * keyboard controller was given.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardHideAction(
    private val keyboardController: SoftwareKeyboardController?,
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(p1: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
