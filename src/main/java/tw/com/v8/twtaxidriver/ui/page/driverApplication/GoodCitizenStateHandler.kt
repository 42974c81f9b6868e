/*
 * Turns the good-citizen document's verification state into a click response. It either shows a
 * verifying tip, shows an error with a follow-up action, or resets the page state and opens the
 * good-citizen page.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class GoodCitizenStateHandler(
    private val viewModel: ChauffeurApplyViewModel,
    private val context: Context,
    private val pageState: CommonApplyPageState
): (DocumentsVerifyState) -> Unit {
    override fun invoke(state: DocumentsVerifyState) {
        when(state) {
            DocumentsVerifyState.VERIFYING -> viewModel.showVerifyingTipsMessage(ChauffeurDataOption.GoodPeople, context)
            // The error text comes from the good-citizen page state, and GoodCitizenNavigation is
            // passed along as the follow-up action.
            DocumentsVerifyState.ERROR -> viewModel.showDownloadErrorAndCheckToDownload(context, viewModel.gcPageState.errorMsg, GoodCitizenNavigation(viewModel, pageState))
            // Same steps as GoodCitizenNavigation. Any other state does nothing.
            DocumentsVerifyState.NONE -> {
                viewModel.gcPageState.init()
                pageState.navController.navigate("GoodCitizenPage")
            }
            else -> {}
        }
    }
}
