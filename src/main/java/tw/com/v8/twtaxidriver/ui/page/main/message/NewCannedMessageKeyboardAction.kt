/*
 * Keyboard action callback that only hides the software keyboard. The ?. call makes it do nothing
 * when keyboardController is null.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class NewCannedMessageKeyboardAction(val keyboardController: SoftwareKeyboardController?): (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
