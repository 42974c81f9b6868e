package tw.com.v8.twtaxidriver.ui.page.main

import androidx.navigation.NavHostController

/**
 * Click handler that navigates up one level in the given controller.
 */
class NavigateUpAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
