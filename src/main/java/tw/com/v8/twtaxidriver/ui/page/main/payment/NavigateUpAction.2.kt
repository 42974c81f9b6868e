package tw.com.v8.twtaxidriver.ui.page.main.payment

import tw.com.v8.twtaxidriver.ui.page.main.MainPageState

/**
 * Goes up one level using the page's NavController.
 */
class NavigateUpAction(private val appState: MainPageState) : () -> Unit{
    override fun invoke() {
        appState.navController.navigateUp()
    }
}
