/*
 * Submit action for the password change that clears focus from the current field first and then
 * calls savePassword on the page state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.focus.FocusManager
import tw.com.v8.twtaxidriver.ui.state.MemberInfoPageState

private class PasswordChangeSubmit(
    private val focusManager: FocusManager,
    private val pageState: MemberInfoPageState,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        pageState.savePassword()
    }
}
