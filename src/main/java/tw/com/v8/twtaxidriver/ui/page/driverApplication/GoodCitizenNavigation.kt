/*
 * Calls init() on the view model's good-citizen page state, then navigates to the
 * "GoodCitizenPage" route, in that order.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class GoodCitizenNavigation(
    private val viewModel: ChauffeurApplyViewModel,
    private val pageState: CommonApplyPageState
): () -> Unit {
    override fun invoke() {
        viewModel.gcPageState.init()
        pageState.navController.navigate("GoodCitizenPage")
    }
}
