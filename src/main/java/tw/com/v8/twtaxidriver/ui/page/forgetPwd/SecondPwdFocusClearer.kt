/*
 * A focus callback that clears the second password field's error message whenever that field gains
 * focus.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.compose.ui.focus.FocusState

internal class SecondPwdFocusClearer(
    private val viewModel: ForgetPwdViewModel
) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused)
            viewModel.secondPwdErrorMsg = ""
    }
}
