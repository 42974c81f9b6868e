package tw.com.v8.twtaxidriver.ui.page.main.payment

import tw.com.v8.twtaxidriver.ui.page.main.MainPageState

/**
 * Click handler that goes up one destination in appState's nav controller.
 */
private class NavigateUpAction(private val appState: MainPageState) :
    Function0<Unit> {
    override fun invoke() {
        appState.navController.navigateUp()
    }
}
