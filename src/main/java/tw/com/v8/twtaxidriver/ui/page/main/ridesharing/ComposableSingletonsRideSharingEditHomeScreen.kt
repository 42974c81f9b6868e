/*
 * Provides the two fixed composable pieces for the edit-home screen: a white, medium-weight title
 * from the ride_sharing_edit_home string and a right-arrow icon tinted white. Both are kept as
 * single lambda instances in the object.
 */
package tw.com.v8.twtaxidriver.ui.page.main.ridesharing

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp

object ComposableSingletonsRideSharingEditHomeScreen {
    /**
     * The title styling matches the other ride-sharing toolbars: a 20 dp font size and 0.15 dp
     * letter spacing, both converted with dpToSp.
     */
    internal val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(id = tw.com.fenrelio.twtaxidriver.R.string.ride_sharing_edit_home),
            color = Color.White,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.15.dp.dpToSp(),
            textAlign = TextAlign.Start,
        )
    }

    internal val lambda2: @Composable () -> Unit = {
        Image(
            painterResource(id = tw.com.fenrelio.twtaxidriver.R.drawable.ic_icon_right_arrow),
            "",
            colorFilter = ColorFilter.tint(Color.White),
        )
    }

}
