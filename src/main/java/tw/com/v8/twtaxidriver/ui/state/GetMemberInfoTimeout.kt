/*
 * Timeout callback that shows the page's timeout message, tagged for the member-info reload.
 */
package tw.com.v8.twtaxidriver.ui.state

/**
 * 获取会员信息超时处理
 */
internal class GetMemberInfoTimeout(
    private val state: MemberInfoPageState
) : () -> Unit {
    override fun invoke() {
        state.showTimeOutMessage(ReLoadForMemberInfo.GetMemberInfo)
    }
}
