/*
 * Exception callback that passes the message, empty when null, to showNetworkError.
 */
package tw.com.v8.twtaxidriver.ui.state

/**
 * 获取会员信息错误处理
 */
internal class GetMemberInfoError(
    private val state: MemberInfoPageState
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        state.showNetworkError(message.orEmpty())
    }
}
