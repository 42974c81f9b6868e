/*
 * Moves the taxi application flow to the personal data upload route after refreshing the upload
 * state.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import kotlinx.coroutines.CoroutineScope
import tw.com.v8.twtaxidriver.extension.getContext

private class EnterDataUploadPageHandle(private val viewModel: TaxiApplyViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.checkDataUploadState()
        viewModel.navigateRoute("PersonalDataUpload")
        // The reviewing notice is shown only for a committed audit; a null taxiInfo or auditing
        // skips it.
        if(viewModel.taxiInfo?.auditing?.isCommit == true)
            viewModel.showAllDocumentReviewing(viewModel.getContext())
    }
}
