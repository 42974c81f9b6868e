/*
 * Routes a parsed agent-audit response: an audited result shows the approved state and then clears
 * the progress flow, an unaudited one sets canPhoneVerity, and a failed one shows its message as a
 * network error. A null response does nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import kotlinx.coroutines.CoroutineScope

import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.model.CheckIsAgentAuditedResponse

internal class AgentAuditedResultHandler(

    private val scope: CoroutineScope,
    private val model: ChauffeurApplyViewModel

): suspend (CheckIsAgentAuditedResponse?) -> Unit{
    override suspend fun invoke(res: CheckIsAgentAuditedResponse?) {
        res?.let {
            // Comparing with true sends a null isSuccess to the error branch, the same as false.
            if (it.isSuccess == true) {
                if (it.result.isAudited) {
                    model.showApproved(model.getContext())
                    model.showProgressFlow.value = false
                } else {
                    model.canPhoneVerity = true
                }
            } else {
                model.showNetworkError(
                    message = it.msg ?: "",
                    context = model.getContext()
                )
            }
        }
    }

}
