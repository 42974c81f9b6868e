/*
 * Click action that first records the no-accident certificate as the help topic on the shared
 * photo data, then navigates to the sample page.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class NoAccidentSampleNavAction(
    private val viewModel: BaseChauffeurModel,
    private val pageState: CommonApplyPageState,
) : () -> Unit {
    override fun invoke() {
        viewModel.photoDataRef.helpPager = ApplyHelpEnum.NoAccidentCertificate
        pageState.navController.navigate("SamplePage")
    }
}
