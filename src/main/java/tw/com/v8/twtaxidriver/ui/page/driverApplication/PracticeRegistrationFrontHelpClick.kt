/*
 * Click handler that sets the shared photo data's help page to the practice-registration front
 * sample, then navigates to the "SamplePage" route.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class PracticeRegistrationFrontHelpClick(
    private val viewModel: BaseTaxiModel,
    private val pageState: CommonApplyPageState
) : () -> Unit {
    override fun invoke() {
        viewModel.photoDataRef.helpPager = ApplyHelpEnum.PracticeRegistrationFront
        pageState.navController.navigate("SamplePage")
    }
}
