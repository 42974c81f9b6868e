/*
 * Wraps the page state's system info fetch as a suspend request function.
 */
package tw.com.v8.twtaxidriver.ui.state

import retrofit2.Response

internal class SysInfoRequest(
    private val state: MemberInfoPageState,
) : suspend () -> Response<*> {
    override suspend fun invoke(): Response<*> = state.getSysInfo()
}
