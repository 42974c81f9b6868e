/*
 * Opens the help screen for third-party liability insurance when invoked, using the shared photo
 * data and the page's nav controller.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

class ThirdPartyLiabilityHelpAction(
    private val viewModel: TaxiPageViewModel,
    private val pageState: CommonApplyPageState
) : () -> Unit {
    override fun invoke() {
        // helpPager is set before navigating, so the value is already in place when SamplePage
        // opens.
        viewModel.photoDataRef.helpPager = ApplyHelpEnum.ThirdPartyLiabilityInsurance
        pageState.navController.navigate("SamplePage")
    }
}
