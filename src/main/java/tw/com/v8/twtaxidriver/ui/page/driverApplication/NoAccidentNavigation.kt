/*
 * Calls init() on the view model's no-accident page state, then navigates to the "NoAccidentPage"
 * route.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class NoAccidentNavigation(
    private val viewModel: ChauffeurApplyViewModel,
    private val pageState: CommonApplyPageState
): () -> Unit {
    override fun invoke() {
        viewModel.naPageState.init()
        pageState.navController.navigate("NoAccidentPage")
    }
}
