/*
 * Returns a keyboard action handler that moves focus to the next focusable element when the
 * keyboard action fires.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

@Composable
private fun FocusNextOnAction(focusManager: FocusManager): KeyboardActionScope.() -> Unit = {
    focusManager.moveFocus(FocusDirection.Next)
}
