/*
 * Back callback that moves one level up the navigation stack through navigateUp.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import androidx.navigation.NavController

class NavigateUpAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
