/*
 * Calls MainViewModel.changeMandatoryNavigateName with the route name "Main" and the label
 * "mission canceled".
 */
package tw.com.v8.twtaxidriver.ui.page.main

class MissionCanceledNavigate(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.changeMandatoryNavigateName(
            "Main",
            "mission canceled"
        )
    }
}
