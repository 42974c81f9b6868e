/*
 * Focus callback for the account field: when it reports focus gained, it clears the account error
 * message, and losing focus leaves the message unchanged.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.focus.FocusState
import tw.com.v8.twtaxidriver.ui.state.apply.PassbookAccountPageState

// 取得焦點時清除帳號錯誤訊息
class PassbookAccountFocusHandler(
    private val subPageState: PassbookAccountPageState,
) : Function1<androidx.compose.ui.focus.FocusState, kotlin.Unit> {
    override fun invoke(it: FocusState) {
        if (it.isFocused) {
            subPageState.accountErrorMsg = ""
        }
    }
}
