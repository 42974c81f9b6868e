/*
 * Sets the photo data's help pager to ApplyHelpEnum.PersonalHeadshot before navigating, so the
 * value is already set when the "SamplePage" route opens.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class PhotoHelpNavigation(
    private val viewModel: ChauffeurApplyViewModel,
    private val pageState: CommonApplyPageState
): () -> Unit {
    override fun invoke() {
        viewModel.photoDataRef.helpPager = ApplyHelpEnum.PersonalHeadshot
        pageState.navController.navigate("SamplePage")
    }
}
