package tw.com.v8.twtaxidriver.ui.page.main

import androidx.navigation.NavHostController

/**
 * Implements () -> Unit for callbacks; navigateUp's Boolean result is ignored.
 */
private class NavigateUpAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navController.navigateUp()
    }
}
