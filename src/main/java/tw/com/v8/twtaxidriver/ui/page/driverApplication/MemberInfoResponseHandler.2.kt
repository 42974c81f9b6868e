package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.model.GetMemberInfoResponse

internal class MemberInfoResponseHandler(private val model: ChauffeurApplyViewModel) :
    suspend (GetMemberInfoResponse?) -> Unit {
    override suspend fun invoke(response: GetMemberInfoResponse?) {
        when {
            response == null -> Unit
            response.isSuccess == true -> {
                // tmsAgentInfo must be set before serId, which reads it. checkDataUploadState runs
                // only after all three fields are updated.
                model.aspxAuth = response.result?.aspxAuth
                model.tmsAgentInfo = response.result
                model.serId = model.tmsAgentInfo?.serID
                model.checkDataUploadState()
                // Pops back to PersonalDataUpload and keeps that entry on the stack.
                model.navHostController?.popBackStack("PersonalDataUpload", false)
            }
            else -> model.showNetworkError(response.msg ?: "", getContext(model))
        }
    }
}
