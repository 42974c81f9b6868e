/*
 * Click callback that navigates to the BecomeChauffeur route, which must exist in the navigation
 * graph.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import androidx.navigation.NavController

class NavigateBecomeChauffeurAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("BecomeChauffeur")
    }
}
