/*
 * Calls init() on the view model's ID-card page state and then navigates to the "IDCardPage"
 * route.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class IdCardNavigation(
    private val viewModel: ChauffeurApplyViewModel,
    private val pageState: CommonApplyPageState
): () -> Unit {
    override fun invoke() {
        viewModel.idCardPageState.init()
        pageState.navController.navigate("IDCardPage")
    }
}
