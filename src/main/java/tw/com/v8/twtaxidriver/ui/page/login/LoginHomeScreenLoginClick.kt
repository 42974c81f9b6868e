/*
 * Login click handler that logs an analytics event, moves the page to the Ready state only when
 * input validation passes, then clears focus.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import androidx.compose.ui.focus.FocusManager
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.enums.LoginPageState

class LoginHomeScreenLoginClick(
    private val viewModel: LoginViewModel,
    private val focusManager: FocusManager
) : () -> Unit {
    override fun invoke() {
        viewModel.sendMixpanelEvent(MixpanelEvents.LOGIN_CLICKED)
        if (viewModel.checkInput()) viewModel.changeLoginState(LoginPageState.Ready)
        // This runs whether validation passed or failed, so focus leaves the inputs either way.
        focusManager.clearFocus()
    }
}
