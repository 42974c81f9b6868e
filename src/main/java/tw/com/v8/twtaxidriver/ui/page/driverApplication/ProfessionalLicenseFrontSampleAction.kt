/*
 * Click handler that points the shared photo data at the DrivingLicenseFront sample and then opens
 * the "SamplePage" route.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

/**
 * ProfessionalLicenseFrontSampleAction
 * @property viewModel BaseChauffeurModel
 * @property pageState CommonApplyPageState
 * @constructor
 */
internal class ProfessionalLicenseFrontSampleAction(
    private val viewModel: BaseChauffeurModel,
    private val pageState: CommonApplyPageState
) : () -> Unit {
    override fun invoke() {
        // helpPager is assigned before navigating, so the value is already in place when the route
        // is entered.
        viewModel.photoDataRef.helpPager = ApplyHelpEnum.DrivingLicenseFront
        pageState.navController.navigate("SamplePage")
    }
}
