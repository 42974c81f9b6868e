/*
 * Handles a reset-password result by logging it as JSON, then either setting the shared success
 * flag or showing the server message.
 */
package tw.com.v8.twtaxidriver.ui.state

import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import tw.com.v8.twtaxidriver.api.model.BaseModResponse
import tw.com.v8.twtaxidriver.extension.log

internal class ReSetPasswordResultHandler(
    private val state: MemberInfoPageState,
    private val isUpdateSuccess: Ref.BooleanRef
) : suspend (BaseModResponse?) -> Unit {

    override suspend fun invoke(response: BaseModResponse?) {
        // A null response does nothing and leaves the flag as it was.
        response?.let {
            state.viewModel.log.info("reSetPassword response: ${Gson().toJson(it)}")
            // isSuccess is nullable, and null counts as a failure here.
            if (it.isSuccess == true) {
                isUpdateSuccess.element = true
            } else {
                state.showNetworkError(it.msg.orEmpty())
            }
        }
    }
}
