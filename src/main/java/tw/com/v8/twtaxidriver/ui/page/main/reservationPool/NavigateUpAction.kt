/*
 * Wraps navigateUp on the given controller as a ()->Unit callback object.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.navigation.NavHostController

class NavigateUpAction(private val navController:NavHostController):()->Unit{
    override fun invoke() {
        navController.navigateUp()
    }
}
