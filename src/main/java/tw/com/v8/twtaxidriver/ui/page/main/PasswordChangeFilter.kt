/*
 * Strips every non-letter, non-digit character from new-password input and stores the result only
 * if it is 16 characters or fewer; longer input leaves the previous text unchanged.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.MemberInfoPageState

internal class PasswordChangeFilter(
    private val pageState: MemberInfoPageState,
) : (String) -> Unit {
    override fun invoke(change: String) {
        val filtered = change.filter { c -> c.isLetterOrDigit() }
        if (filtered.length <= 16) pageState.changePasswordText = filtered
    }
}
