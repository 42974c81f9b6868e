/*
 * Keeps only letters and digits of the typed current password and writes it to originPassword when
 * 16 characters or fewer.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.MemberInfoPageState

internal class PasswordCheckFilter(
    private val pageState: MemberInfoPageState,
) : (String) -> Unit {
    override fun invoke(originPassword: String) {
        // isLetterOrDigit accepts any Unicode letter or digit, not just ASCII.
        val filtered = originPassword.filter { c -> c.isLetterOrDigit() }
        if (filtered.length <= 16) pageState.originPassword = filtered
    }
}
