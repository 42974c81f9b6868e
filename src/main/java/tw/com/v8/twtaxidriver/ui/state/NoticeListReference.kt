/*
 * Supplies the notice-list request by calling getNoticeList on the page state.
 */
package tw.com.v8.twtaxidriver.ui.state

import retrofit2.Response

internal class NoticeListReference(private val state: MemberInfoPageState) : suspend () -> Response<*> {
    override suspend fun invoke(): Response<*> {
        return state.getNoticeList()
    }
}
