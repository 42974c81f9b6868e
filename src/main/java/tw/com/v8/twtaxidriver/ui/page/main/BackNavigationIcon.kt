/*
 * Supplies the app-bar back button as a composable function object; a click calls navigateUp on
 * the navigation controller shared through MainPageState, so the previous destination is shown.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R

internal class BackNavigationIcon(private val appState: MainPageState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = { appState.navController.navigateUp() }) {
            // The tint is fixed to white and does not follow the theme.
            Icon(
                painterResource(id = R.drawable.ic_back),
                contentDescription = stringResource(R.string.back),
                tint = Color.White
            )
        }
    }
}
