/*
 * Turns the self-photo document's verification state into a click response. Unlike the other
 * document handlers, its error and NONE paths lead to the "SamplePage" route with the headshot
 * help pager instead of resetting a page state.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class SelfPhotoStateHandler(
    private val viewModel: ChauffeurApplyViewModel,
    private val context: Context,
    private val pageState: CommonApplyPageState
): (DocumentsVerifyState) -> Unit {
    override fun invoke(state: DocumentsVerifyState) {
        when(state) {
            DocumentsVerifyState.VERIFYING -> viewModel.showVerifyingTipsMessage(ChauffeurDataOption.SelfPhoto, context)
            // The error text is the view model's photoErrorMsg, not a page state's errorMsg.
            DocumentsVerifyState.ERROR -> viewModel.showDownloadErrorAndCheckToDownload(context, viewModel.photoErrorMsg, PhotoHelpNavigation(viewModel, pageState))
            // Same steps as PhotoHelpNavigation. Any other state does nothing.
            DocumentsVerifyState.NONE -> {
                viewModel.photoDataRef.helpPager = ApplyHelpEnum.PersonalHeadshot
                pageState.navController.navigate("SamplePage")
            }
            else -> {}
        }
    }
}
