/*
 * Value-change callback that stores the account number only when it has at most 12 characters; a
 * 13th character is dropped and the old value stays.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.PassbookAccountPageState

// 帳號最多接受 12 個字元
class PassbookAccountNumberChangeHandler(
    private val subPageState: PassbookAccountPageState,
) : Function1<kotlin.String, kotlin.Unit> {
    override fun invoke(value: String) {
        if (value.length <= 12) {
            subPageState.accountNumber = value
        }
    }
}
