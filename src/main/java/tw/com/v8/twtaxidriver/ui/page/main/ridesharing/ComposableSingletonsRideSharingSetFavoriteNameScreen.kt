/*
 * Holds the composable pieces for the screen that sets a favorite's name. These are a white title
 * styled like the other ride-sharing toolbars, a white-tinted right arrow and an untinted cancel
 * circle, each kept as one lambda instance in the object.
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
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp

object ComposableSingletonsRideSharingSetFavoriteNameScreen {
    /**
     * The font size of 20 and letter spacing of 0.15 are given in dp and passed through dpToSp
     * before reaching Text.
     */
    internal val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.ride_sharing_set_favorite_name_title),
            color = Color.White,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.15.dp.dpToSp(),
            textAlign = TextAlign.Start,
        )
    }

    internal val lambda2: @Composable () -> Unit = {
        Image(
            painterResource(id = R.drawable.ic_icon_right_arrow),
            "",
            colorFilter = ColorFilter.tint(Color.White),
        )
    }

    internal val lambda3: @Composable () -> Unit = {
        Image(
            painterResource(id = R.drawable.cancel_circle),
            ""
        )
    }

}
