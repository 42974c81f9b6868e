/*
 * Click handler that sets the shared photo data's help page to the vehicle left-photo sample, then
 * navigates to the "SamplePage" route.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class VehicleLeftHelpClick(
    private val viewModel: BaseTaxiModel,
    private val pageState: CommonApplyPageState
) : () -> Unit {
    override fun invoke() {
        viewModel.photoDataRef.helpPager = ApplyHelpEnum.VehicleLeftPhoto
        pageState.navController.navigate("SamplePage")
    }
}
