/*
 * Callable wrapper that delegates to the state's getMemberInfo.
 */
package tw.com.v8.twtaxidriver.ui.state

/**
 * 获取会员信息请求
 */
private class GetMemberInfoRequest(
    private val state: MemberInfoPageState
) {
    suspend operator fun invoke() = state.getMemberInfo()
}
