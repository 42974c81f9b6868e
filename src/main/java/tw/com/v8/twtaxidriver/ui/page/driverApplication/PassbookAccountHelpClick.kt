/*
 * Click handler that sets the help page to the passbook-account sample, then navigates to
 * "SamplePage"; unlike its siblings, it takes a TaxiApplyViewModel.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class PassbookAccountHelpClick(
    private val viewModel: TaxiApplyViewModel,
    private val pageState: CommonApplyPageState
) : () -> Unit {
    override fun invoke() {
        viewModel.photoDataRef.helpPager = ApplyHelpEnum.PassbookAccount
        pageState.navController.navigate("SamplePage")
    }
}
