/*
 * Records VehicleRightPhoto as the view model's help page, then opens the SamplePage route.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class VehicleRightPhotoAction(
    private val viewModel: BaseTaxiModel,
    private val pageState: CommonApplyPageState
) : () -> Unit {
    override fun invoke() {
        // This must stay ahead of navigate so the route change follows the updated value.
        viewModel.photoDataRef.helpPager = ApplyHelpEnum.VehicleRightPhoto
        pageState.navController.navigate("SamplePage")
    }
}
