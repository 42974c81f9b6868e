/*
 * Wraps hiding the software keyboard as a no-argument callback; a null controller makes it do
 * nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.ui.platform.SoftwareKeyboardController

class HideKeyboardAction(private val keyboardController: SoftwareKeyboardController?) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
    }
}
