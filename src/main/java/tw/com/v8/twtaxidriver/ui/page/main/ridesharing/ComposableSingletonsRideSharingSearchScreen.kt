/*
 * Keeps three icon composables for the ride-sharing search screen: a right arrow and an add icon,
 * both tinted white, and an untinted cancel circle.
 */
package tw.com.v8.twtaxidriver.ui.page.main.ridesharing

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

object ComposableSingletonsRideSharingSearchScreen {
    internal val lambda1: @Composable () -> Unit = {
        Image(
            painterResource(id = tw.com.fenrelio.twtaxidriver.R.drawable.ic_icon_right_arrow),
            "",
            colorFilter = ColorFilter.tint(Color.White),
        )
    }

    internal val lambda2: @Composable () -> Unit = {
        Image(
            painterResource(id = tw.com.fenrelio.twtaxidriver.R.drawable.ic_icon_add),
            "",
            colorFilter = ColorFilter.tint(Color.White),
        )
    }

    /**
     * With no color filter, the cancel circle draws in its own colors, while the two icons above
     * are forced to white.
     */
    internal val lambda3: @Composable () -> Unit = {
        Image(
            painterResource(id = tw.com.fenrelio.twtaxidriver.R.drawable.cancel_circle),
            "",
        )
    }

}
