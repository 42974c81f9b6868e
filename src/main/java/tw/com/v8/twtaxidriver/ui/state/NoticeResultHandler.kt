/*
 * Applies a notice response to the page state. It logs the response as JSON, stores the license
 * notice, passes it to the view model's validity update, saves the auth value (null becomes empty)
 * and marks loading as successful.
 */
package tw.com.v8.twtaxidriver.ui.state

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.model.NoticeApiResponse

internal class NoticeResultHandler(
    private val scope: CoroutineScope,
    private val state: MemberInfoPageState,
) : suspend (NoticeApiResponse?) -> Unit {
    override suspend fun invoke(noticeResponse: NoticeApiResponse?) {
        // A null response changes nothing, so isLoadSuccess is not set here.
        noticeResponse?.also {
            scope.log.info("getNoticeList response: ${Gson().toJson(noticeResponse)}")
            state.licenseNotice = it.result.licenseNoticeInfo
            // This reads the licenseNotice set on the line above, so these two steps must stay in
            // this order.
            state.viewModel.updateLicenseValidity(state.licenseNotice)
            state.viewModel.aspxAuth = it.result.aspxAuth.orEmpty()
            state.isLoadSuccess = true
        }
    }
}
