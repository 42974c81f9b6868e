/*
 * Shows the clear-notifications drawable as an Image with an empty content description and no
 * color filter, so it draws in the drawable's own colors.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import tw.com.fenrelio.twtaxidriver.R

// Icon for clearing the message center.
internal object ComposableSingletonsMessageCenterComposeUIKt10 {
    val content: @Composable () -> Unit = {
        Image(painterResource(id = R.drawable.ic_notification_center_clean), "")
    }
}
