/*
 * Reads a member-info response and logs it as JSON. On success it fills the view model's auth
 * value and the state's agent info and serId; otherwise it shows the message.
 */
package tw.com.v8.twtaxidriver.ui.state

import com.google.gson.Gson
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.model.GetMemberInfoResponse

/**
 * 处理获取会员信息响应数据
 */
internal fun handleGetMemberInfoResponse(
    state: MemberInfoPageState,
    response: GetMemberInfoResponse?
) {
    response?.let {
        state.viewModel.log.info("getMemberInfo: ${Gson().toJson(it)}")
        if (it.isSuccess == true) {
            val viewModel = state.viewModel
            // A null result gives an empty aspxAuth and sets both tmsAgentInfo and serId to null.
            viewModel.aspxAuth = it.result?.aspxAuth.orEmpty()
            state.tmsAgentInfo = it.result
            state.serId = state.tmsAgentInfo?.serID
        } else {
            state.showNetworkError(it.msg.orEmpty())
        }
    }
}
