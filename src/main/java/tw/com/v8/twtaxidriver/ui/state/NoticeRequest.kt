/*
 * Wraps the page state's notice list fetch as a suspend request function.
 */
package tw.com.v8.twtaxidriver.ui.state

import retrofit2.Response

internal class NoticeRequest(
    private val state: MemberInfoPageState,
) : suspend () -> Response<*> {
    override suspend fun invoke(): Response<*> = state.getNoticeList()
}
