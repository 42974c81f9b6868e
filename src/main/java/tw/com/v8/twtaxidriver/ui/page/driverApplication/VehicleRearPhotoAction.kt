/*
 * Records VehicleRearPhoto as the view model's help page, then opens the SamplePage route.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class VehicleRearPhotoAction(
    private val viewModel: BaseTaxiModel,
    private val pageState: CommonApplyPageState
) : () -> Unit {
    override fun invoke() {
        // Set ahead of navigate, so the new value is in place before the route switches.
        viewModel.photoDataRef.helpPager = ApplyHelpEnum.VehicleRearPhoto
        pageState.navController.navigate("SamplePage")
    }
}
