package tw.com.v8.twtaxidriver.ui.page.main

import androidx.navigation.NavHostController

/**
 * Goes up one level in the navigation graph and drops navigateUp's Boolean result.
 */
internal class NavigateUpAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
