/*
 * Adapts pageState.showReturnTips into a () -> Unit, usable wherever a callback is expected.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.MemberInfoPageState

/**
 * 顯示警告
 */
internal class PasswordChangeShowReturnTipsAction(private val pageState: MemberInfoPageState) :
    Function0<Unit> {

    override fun invoke() {
        pageState.showReturnTips()
    }
}
