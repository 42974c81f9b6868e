/*
 * Registers the four routes of the password-reset flow into a navigation graph, giving every
 * screen the same controller and view model so they share state across steps.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

class ForgetNavGraph(
    private val navController: NavHostController,
    private val viewModel: ForgetPwdViewModel
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        with(builder) {
            // Route strings must match those passed to navigate; the start destination is chosen
            // by the caller that builds the host.
            composable("Home") {
                HomeScreen(navController, viewModel)
            }

            composable("SMS") {
                SmsScreen(navController, viewModel)
            }

            composable("ResetPwd") {
                ResetPwdScreen(navController, viewModel)
            }

            composable("Complete") {
                CompleteScreen(navController, viewModel)
            }
        }
    }

}
