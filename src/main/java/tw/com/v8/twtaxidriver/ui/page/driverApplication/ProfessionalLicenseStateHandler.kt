/*
 * Turns the professional-license document's verification state into a click response. VERIFYING
 * shows the DrivingLicense tip. ERROR shows the license page state's error with
 * ProfessionalLicenseNavigation as the follow-up. NONE opens the license page.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class ProfessionalLicenseStateHandler(
    private val viewModel: ChauffeurApplyViewModel,
    private val  context: Context,
    private val pageState: CommonApplyPageState
): (DocumentsVerifyState) -> Unit {
    override fun invoke(state: DocumentsVerifyState) {
        when(state) {
            DocumentsVerifyState.VERIFYING -> viewModel.showVerifyingTipsMessage(ChauffeurDataOption.DrivingLicense, context)
            DocumentsVerifyState.ERROR -> viewModel.showDownloadErrorAndCheckToDownload(context, viewModel.plPageState.errorMsg, ProfessionalLicenseNavigation(viewModel, pageState))
            // Same reset-then-navigate steps as ProfessionalLicenseNavigation. Other states are
            // ignored.
            DocumentsVerifyState.NONE -> {
                viewModel.plPageState.init()
                pageState.navController.navigate("ProfessionalLicensePage")
            }
            else -> {}
        }
    }
}
