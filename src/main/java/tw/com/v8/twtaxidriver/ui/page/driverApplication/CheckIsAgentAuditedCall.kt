/*
 * Adapts viewModel.checkIsAgentAudited to the suspend function type that CheckChauffeurApplyLoader
 * takes as its response source.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response

import tw.com.v8.twtaxidriver.model.CheckIsAgentAuditedResponse

internal class CheckIsAgentAuditedCall(

    private val viewModel: ChauffeurApplyViewModel

): suspend () -> Response<CheckIsAgentAuditedResponse>{
    override suspend fun invoke(): Response<CheckIsAgentAuditedResponse> {
        return viewModel.checkIsAgentAudited()
    }

}
