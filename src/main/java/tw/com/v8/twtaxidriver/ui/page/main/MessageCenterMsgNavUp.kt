/*
 * Wraps navController.navigateUp as a plain callable for click handlers.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.navigation.NavHostController

class MessageCenterMsgNavUp(private val navController: NavHostController): () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
