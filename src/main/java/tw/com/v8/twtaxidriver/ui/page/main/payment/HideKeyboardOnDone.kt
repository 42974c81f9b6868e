/*
 * Wraps a possibly null keyboard controller in a keyboard-action callback that hides the software
 * keyboard whenever it is invoked.
 */
package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class HideKeyboardOnDone(
    private val keyboardController: SoftwareKeyboardController?
) : Lambda<Unit>(1),
    Function1<KeyboardActionScope, Unit> {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        // With a null controller, invoking this does nothing.
        keyboardController?.hide()
    }
}
