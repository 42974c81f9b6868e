/*
 * Callable wrapper that delegates to the state's checkPasswordResponse.
 */
package tw.com.v8.twtaxidriver.ui.state

/**
 * 检查密码请求
 */
private class CheckPasswordRequest(
    private val state: MemberInfoPageState
) {
    suspend operator fun invoke() = state.checkPasswordResponse()
}
