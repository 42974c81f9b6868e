package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

/**
 * 延遲顯示鍵盤
 *
 * @param focusRequester [FocusRequester]
 * @param keyboardController [SoftwareKeyboardController]
 */
private suspend fun showKeyboardAfterDelay(
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    onKeyboardShown: () -> Unit
) {
    // Cancellation during this 100 ms wait skips focus, keyboard and callback.
    delay(100)
    focusRequester.requestFocus()
    // A null controller skips showing, but onKeyboardShown still runs.
    keyboardController?.show()
    // 通知鍵盤已顯示
    onKeyboardShown()
}
