/*
 * Callable click handler that calls navigateUp on the held controller each time it is invoked.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.navigation.NavHostController

internal class RemarkBackClick(
    private val navController: NavHostController,
) : (() -> Unit) {
    override fun invoke() {
        navController.navigateUp()
    }
}
