/*
 * Submit action for the current-password check that clears focus from the current field, then
 * calls checkPassword on the page state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.focus.FocusManager
import tw.com.v8.twtaxidriver.ui.state.MemberInfoPageState

private class PasswordCheckSubmit(
    private val focusManager: FocusManager,
    private val pageState: MemberInfoPageState,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        pageState.checkPassword()
    }
}
