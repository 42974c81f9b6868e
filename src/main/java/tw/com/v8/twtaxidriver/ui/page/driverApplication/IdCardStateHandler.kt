/*
 * Turns the ID-card document's verification state into a click response. VERIFYING shows a tip.
 * ERROR shows the ID-card page state's error with IdCardNavigation as the follow-up. NONE resets
 * that state and opens the ID card page.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class IdCardStateHandler(
    private val viewModel: ChauffeurApplyViewModel,
    private val context: Context,
    private val pageState: CommonApplyPageState
    ): (DocumentsVerifyState) -> Unit {
    override fun invoke(state: DocumentsVerifyState) {
        when(state) {
            DocumentsVerifyState.VERIFYING -> viewModel.showVerifyingTipsMessage(ChauffeurDataOption.IdCard, context)
            DocumentsVerifyState.ERROR -> viewModel.showDownloadErrorAndCheckToDownload(context, viewModel.idCardPageState.errorMsg, IdCardNavigation(viewModel,pageState))
            // Same steps as IdCardNavigation. Other states are ignored.
            DocumentsVerifyState.NONE -> {
                viewModel.idCardPageState.init()
                pageState.navController.navigate("IDCardPage")
            }
            else -> {}
        }
    }
}
