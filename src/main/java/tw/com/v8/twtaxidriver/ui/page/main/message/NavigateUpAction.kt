/*
 * Wraps a navigate-up call on the main page's nav controller as a no-argument callback.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import tw.com.v8.twtaxidriver.ui.page.main.MainPageState

class NavigateUpAction(private val appState: MainPageState) : () -> Unit {
    override fun invoke() {
        appState.navController.navigateUp()
    }
}
