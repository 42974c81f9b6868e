/*
 * Calls init() on the view model's professional-license page state, then navigates to the
 * "ProfessionalLicensePage" route.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class ProfessionalLicenseNavigation(
    private val viewModel: ChauffeurApplyViewModel,
    private val pageState: CommonApplyPageState
): () -> Unit {
    override fun invoke() {
        viewModel.plPageState.init()
        pageState.navController.navigate("ProfessionalLicensePage")
    }
}
