/*
 * Wraps LoginHomeScreen as a composable destination body that uses the NavHostController and
 * LoginViewModel captured when the object is created.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class LoginHomeDestination(
    private val navController: NavHostController,
    private val viewModel: LoginViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // Neither host-supplied argument is passed on to the screen.
        LoginHomeScreen(navController, viewModel)
    }

}
