/*
 * Wraps a FocusManager as an (Offset) -> Unit callback that ignores the offset it gets and clears
 * focus.
 */
package tw.com.v8.twtaxidriver.ui.page.main.queryteam

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class ClearFocusOnTap(
    private val focusManager: FocusManager,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}
