/*
 * Back arrow icon button for the power report page that navigates up through the controller held
 * by the main page state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import tw.com.fenrelio.twtaxidriver.R

@Composable
fun ReportPowerBackButton(
    appState: MainPageState
) {
    // The lambda reads navController from appState when the user taps, not when the button is
    // composed.
    IconButton(onClick = { appState.navController.navigateUp() }) {
        Icon(
            painter = painterResource(id = R.drawable.ic_backward),
            contentDescription = "Back"
        )
    }
}
