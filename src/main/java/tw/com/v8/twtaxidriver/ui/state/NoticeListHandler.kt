/*
 * Applies a notice response to MemberInfoPageState. It logs the response as JSON, stores the
 * license notice info, passes it to the view model, rechecks notice state and marks the load as
 * successful.
 */
package tw.com.v8.twtaxidriver.ui.state

import com.google.gson.Gson
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.model.NoticeApiResponse

internal class NoticeListHandler(private val state: MemberInfoPageState) :
    suspend (NoticeApiResponse?) -> Unit {
    override suspend fun invoke(response: NoticeApiResponse?) {
        // A null response changes nothing here, so isLoadSuccess keeps its previous value.
        if (response != null) {
            state.viewModel.log.info("getNoticeList response: ${Gson().toJson(response)}")
            state.licenseNotice = response.result.licenseNoticeInfo
            state.viewModel.updateLicenseValidity(state.licenseNotice)
            state.checkNoticeState()
            state.isLoadSuccess = true
        }
    }
}
