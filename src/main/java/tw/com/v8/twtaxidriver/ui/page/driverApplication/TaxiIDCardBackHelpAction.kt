/*
 * Sets helpPager to IDCardBack before navigating to SamplePage, so the value is already in place
 * when that route opens.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

class TaxiIDCardBackHelpAction(
    private val viewModel: TaxiApplyViewModel,
    private val pageState: CommonApplyPageState
) : () -> Unit {
    override fun invoke() {
        viewModel.photoDataRef.helpPager = ApplyHelpEnum.IDCardBack
        pageState.navController.navigate("SamplePage")
    }
}
