/*
 * Timeout callback that shows the page's timeout message, tagged for the password-check reload.
 */
package tw.com.v8.twtaxidriver.ui.state

/**
 * 检查密码超时处理
 */
internal class CheckPasswordTimeout(
    private val state: MemberInfoPageState
) : () -> Unit {
    override fun invoke() {
        state.showTimeOutMessage(ReLoadForMemberInfo.CheckPassword)
    }
}
