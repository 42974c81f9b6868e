/*
 * A keyboard Done action that hides the software keyboard, and it does nothing when the controller
 * is null.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class HideKeyboardOnDone(
    private val keyboardController: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
