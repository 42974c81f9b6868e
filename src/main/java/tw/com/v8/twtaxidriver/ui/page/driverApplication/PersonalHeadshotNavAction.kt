/*
 * Deferred action that marks the personal headshot as the view model's help page, then navigates
 * to SamplePage.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

class PersonalHeadshotNavAction(
    private val viewModel: TaxiApplyViewModel,
    private val pageState: CommonApplyPageState
) : () -> Unit {
    override fun invoke() {
        // Set before navigate so SamplePage composes with this value already set.
        viewModel.photoDataRef.helpPager = ApplyHelpEnum.PersonalHeadshot
        pageState.navController.navigate("SamplePage")
    }
}
