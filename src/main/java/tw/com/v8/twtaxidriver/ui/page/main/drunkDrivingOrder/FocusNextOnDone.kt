/*
 * Returns a keyboard action handler that moves focus to the next focusable element; its body is
 * the same as FocusNextOnAction.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

@Composable
private fun FocusNextOnDone(focusManager: FocusManager): KeyboardActionScope.() -> Unit = {
    focusManager.moveFocus(FocusDirection.Next)
}
