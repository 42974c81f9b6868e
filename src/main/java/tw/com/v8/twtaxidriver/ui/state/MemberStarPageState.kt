/*
 * Loads the member star result for the current driver's team and exposes it, together with a
 * loading flag, as Compose state. getMemStarState sets the flag and launches the API call in the
 * view model's scope. On a successful response it stores the result and asks the view model to
 * navigate to "MemberStar". Server failures and exceptions open an error dialog through
 * PublicMsgManager, and a timeout opens a dialog that retries the request.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.launch
import retrofit2.Response
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.extension.launchApiWithApiStatusForAsync
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.GetMemStarRequest
import tw.com.v8.twtaxidriver.model.GetMemStarResponse
import tw.com.v8.twtaxidriver.model.MemStarResult
import tw.com.v8.twtaxidriver.repository.MainApiRepository
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel

class MemberStarPageState(
    val viewModel: MainViewModel,
    private val apiRepository: MainApiRepository,
) {
    var isLoading by mutableStateOf(false)
    var memStarResult by mutableStateOf<MemStarResult?>(null)
    fun getMemStarState() {
        viewModel.log.info("getMemStar")
        isLoading = true
        // The outer coroutine lets await suspend until the API call finishes, so the loading flag
        // is reset only after await returns, whether the response succeeded, failed or was null.
        viewModel.viewModelScope.launch {
            // Wait for the request to finish before clearing the loading flag
            viewModel.viewModelScope.launchApiWithApiStatusForAsync(
                log = viewModel.log,
                onTimeOut = {
                    showTimeOutMessage()
                },
                onException = {
                    showNetworkError(it ?: "")
                },
                response = ::getMemStar,
                block = { response: GetMemStarResponse? ->
                    if (response != null) {
                        viewModel.log.info("getMemStar: ${Gson().toJson(response)}")
                        // isSuccess is nullable, so a null value counts as failure and takes the
                        // error branch with the server's msg.
                        if (response.isSuccess == true) {
                            // A successful response with a null result leaves the state unchanged
                            // and triggers no navigation.
                            response.result?.let {
                                viewModel.memberStarPageState.memStarResult = it
                                viewModel.changeMandatoryNavigateName(
                                    "MemberStar",
                                    "get member star"
                                )
                            }
                        } else {
                            // A null msg still shows the dialog, but with an empty body.
                            showNetworkError(response.msg ?: "")
                        }
                    }
                }
            ).await()
            isLoading = false
        }
    }

    private suspend fun getMemStar(): Response<*> {
        // A missing driver or teamId sends an empty memberID, and a missing session sends an empty
        // token, instead of skipping the call.
        val teamId = ApplicationStateManager.driver?.teamId
        viewModel.log.info("getMemberInfo teamId: $teamId")
        return apiRepository.dispatchWebApiRepository.getMemStar(
            request = GetMemStarRequest(memberID = teamId ?: ""),
            token = viewModel.sessionId ?: ""
        )

    }

    /**
     * Confirming this dialog calls getMemStarState again, so every timeout can lead to another
     * request.
     */
    private fun showTimeOutMessage() {
        PublicMsgManager.addBasicMsg(
            PublicMsg.createMsg(
                title = viewModel.context.getString(R.string.title_network_error),
                msg = viewModel.context.getString(R.string.msg_network_error),
                firstOption = PublicMsgOption(
                    optionText = viewModel.context.getString(R.string.confirm_msg),
                    optionAction = {
                        getMemStarState()
                    }
                )
            )
        )
    }

    /**
     * The only option has no action, so confirming just dismisses the message.
     */
    private fun showNetworkError(errorMsg: String) {
        PublicMsgManager.addBasicMsg(
            PublicMsg.createMsg(
                title = viewModel.context.getString(R.string.error_occurred),
                msg = errorMsg,
                firstOption = PublicMsgOption(
                    optionText = viewModel.context.getString(R.string.confirm_msg)
                )
            )
        )
    }
}
