package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * 釋放焦點,隱藏鍵盤
 */
class FocusClearDisposable(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) :
    DisposableEffectResult {
    /**
     * Runs when the effect leaves or restarts; a null controller skips only the hide.
     */
    override fun dispose() {
        focusManager.clearFocus()
        keyboardController?.hide()
    }
}
