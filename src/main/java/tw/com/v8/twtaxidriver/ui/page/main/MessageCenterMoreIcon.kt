/*
 * Shows the notification-center more drawable, with a content description that accessibility
 * services read out.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import tw.com.fenrelio.twtaxidriver.R

private object MessageCenterMoreIcon {
    @Composable
    operator fun invoke() {
        // The image has no modifier, so it uses the drawable's intrinsic size.
        Image(
            painter = painterResource(id = R.drawable.ic_notification_center_more),
            contentDescription = "More Menu"
        )
    }
}
