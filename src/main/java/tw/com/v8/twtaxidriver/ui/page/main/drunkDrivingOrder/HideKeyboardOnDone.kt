/*
 * Returns a keyboard action handler that hides the software keyboard, doing nothing if the
 * controller is null; same body as HideKeyboardOnAction.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController

@Composable
private fun HideKeyboardOnDone(keyboardController: SoftwareKeyboardController?): KeyboardActionScope.() -> Unit =
    {
        keyboardController?.hide()
    }
