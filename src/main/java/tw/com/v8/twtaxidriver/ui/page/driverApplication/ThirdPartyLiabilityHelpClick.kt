/*
 * Click handler that sets the shared photo data's help page to the third-party liability insurance
 * sample, then navigates to "SamplePage".
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class ThirdPartyLiabilityHelpClick(
    private val viewModel: BaseTaxiModel,
    private val pageState: CommonApplyPageState
) : () -> Unit {
    override fun invoke() {
        viewModel.photoDataRef.helpPager = ApplyHelpEnum.ThirdPartyLiabilityInsurance
        pageState.navController.navigate("SamplePage")
    }
}
