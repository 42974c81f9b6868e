/*
 * Back icon button whose click calls the chauffeur view model's backToLoginPage through
 * BackToLoginAction.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
fun RowScope.TopAppBarBackButton(viewModel: ChauffeurApplyViewModel) {
    IconButton(onClick = BackToLoginAction(viewModel)) {}
}
