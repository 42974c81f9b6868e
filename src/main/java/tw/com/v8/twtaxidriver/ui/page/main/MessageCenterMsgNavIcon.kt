package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * Back arrow for the message detail page; tapping it navigates up one destination.
 */
@Composable
fun MessageCenterMsgNavIcon(navController: NavHostController) {
    IconButton(
        onClick = MessageCenterMsgNavUp(navController),
        content = {
            MessageCenterComposeUI.IconBackPress()
        }
    )
}
