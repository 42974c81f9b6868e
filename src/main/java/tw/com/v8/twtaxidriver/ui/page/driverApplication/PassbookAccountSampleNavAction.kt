/*
 * Click action that first records the passbook account as the help topic on the shared photo data,
 * then navigates to the sample page.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class PassbookAccountSampleNavAction(
    private val viewModel: ChauffeurApplyViewModel,
    private val pageState: CommonApplyPageState,
) : () -> Unit {
    override fun invoke() {
        viewModel.photoDataRef.helpPager = ApplyHelpEnum.PassbookAccount
        pageState.navController.navigate("SamplePage")
    }
}
