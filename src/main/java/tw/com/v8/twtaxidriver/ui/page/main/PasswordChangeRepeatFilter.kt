/*
 * Cleans the repeated new password to letters and digits only and stores it in
 * changeRePasswordText when 16 characters or fewer; otherwise the old value stays.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.MemberInfoPageState

internal class PasswordChangeRepeatFilter(
    private val pageState: MemberInfoPageState,
) : (String) -> Unit {
    override fun invoke(rePassword: String) {
        val filtered = rePassword.filter { c -> c.isLetterOrDigit() }
        if (filtered.length <= 16) pageState.changeRePasswordText = filtered
    }
}
