/*
 * Sets the help pager on the shared photo data to CarLicenseBack, then navigates to the
 * "SamplePage" route.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import kotlin.Unit
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class CarLicenseSamplePageAction(
    private val viewModel: BaseTaxiModel,
    private val pageState: CommonApplyPageState
) : () -> Unit {
    override fun invoke() {
        // Assigned before navigate, so the value is already in place when the route is requested.
        viewModel.photoDataRef.helpPager = ApplyHelpEnum.CarLicenseBack
        pageState.navController.navigate("SamplePage")

    }
}
