/*
 * Composable icon button showing AgreementBackIcon that, when clicked, navigates the given
 * controller up one level through NavigateUpAction.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

class SignatureBackButton(
    private val navController: NavHostController,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = NavigateUpAction(navController)) { AgreementBackIcon() }
    }
}
