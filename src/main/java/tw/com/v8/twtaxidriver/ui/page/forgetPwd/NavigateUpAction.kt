/*
 * A reusable callback that pops the navigation back stack by one level.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.navigation.NavController

internal class NavigateUpAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
