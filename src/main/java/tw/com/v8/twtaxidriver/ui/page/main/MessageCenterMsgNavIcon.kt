/*
 * Draws a white back icon button whose click calls MessageCenterMsgNavUp, which navigates up
 * through navController.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.fenrelio.twtaxidriver.R
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.Color
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
fun MessageCenterMsgNavIcon(navController: NavHostController) {
    IconButton(
        onClick = MessageCenterMsgNavUp(navController),
        content = {
            Icon(painterResource(R.drawable.ic_back), contentDescription = stringResource(R.string.back), tint = Color.White)
        }
    )
}
