/*
 * Builds a coroutine-scope action that refreshes the upload state and returns to
 * PersonalDataUpload. It then reports that all documents are under review once the audit is
 * committed.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import kotlinx.coroutines.CoroutineScope
import tw.com.v8.twtaxidriver.extension.context

@Suppress("FunctionName")
private fun GetMemberInfoBackToDataUploadPageAction(viewModel: TaxiApplyViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.run {
        checkDataUploadState()

        // inclusive = false keeps PersonalDataUpload on the stack, and a null controller skips
        // navigation.
        navHostController?.popBackStack("PersonalDataUpload", inclusive = false)

        taxiInfo?.let { taxiInfoResult ->
            taxiInfoResult.auditing?.let { auditing ->
                if (auditing.isCommit) {
                    showAllDocumentReviewing(context)
                }
            }
        }
    }
}
