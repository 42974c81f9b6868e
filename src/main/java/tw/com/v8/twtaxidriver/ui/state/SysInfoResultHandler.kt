/*
 * Applies a system info response to the page state. It logs the response as JSON, then stores the
 * license service list on success or shows the response message as a network error.
 */
package tw.com.v8.twtaxidriver.ui.state

import com.google.gson.Gson
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.model.GetSysInfoResponse

internal class SysInfoResultHandler(
    private val state: MemberInfoPageState,
) : suspend (GetSysInfoResponse?) -> Unit {
    override suspend fun invoke(sysResponse: GetSysInfoResponse?) {
        sysResponse?.also {
            state.viewModel.log.info("getSysInfo response: ${Gson().toJson(sysResponse)}")
            // An isSuccess that is null or false both count as failure.
            if (sysResponse.isSuccess == true) {
                state.sysInfoList = it.result.licSerList
            } else {
                state.showNetworkError(it.msg.orEmpty())
            }
        }
    }
}
