package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.model.GetMemberInfoResponse

/**
 * Stores the chauffeur member info. With backToDataUploadPage (after an upload) it also refreshes
 * the document states and pops back to PersonalDataUpload, keeping that entry on the stack.
 */
internal class MemberInfoResponseHandler(
  private val model: ChauffeurApplyViewModel,
  private val backToDataUploadPage: Boolean = false
) : suspend (GetMemberInfoResponse?) -> Unit {
  override suspend fun invoke(p1: GetMemberInfoResponse?) {
    // A null response does nothing; a null isSuccess counts as failure and shows msg.
    p1?.let { getMemberInfoResponse ->
      if (getMemberInfoResponse.isSuccess == true) {
        getMemberInfoResponse.result.also { getMemberInfoRespResult ->
          model.aspxAuth = getMemberInfoRespResult?.aspxAuth
        }
        model.tmsAgentInfo = getMemberInfoResponse.result
        // Must stay after the tmsAgentInfo assignment, because serId is read from it.
        model.serId = model.tmsAgentInfo?.serID
        if (backToDataUploadPage) {
          // checkDataUploadState runs only after all three fields are updated.
          model.checkDataUploadState()
          model.navHostController?.popBackStack("PersonalDataUpload", false)
        }
      } else {
        model.showNetworkError(getMemberInfoResponse.msg ?: "", model.getContext())
      }
    }
  }
}
