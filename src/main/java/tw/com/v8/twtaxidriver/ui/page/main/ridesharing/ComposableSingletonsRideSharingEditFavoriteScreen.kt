/*
 * Holds the ready-made composable pieces for the edit-favorite screen: a white toolbar title,
 * white-tinted right-arrow and trash icons, and an untinted cancel-circle icon. Each piece is
 * built once when the object is initialised, so every use refers to the same lambda instance.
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

object ComposableSingletonsRideSharingEditFavoriteScreen {
    /**
     * The title takes its text from the ride_sharing_location_setting_title string, uses medium
     * weight and start alignment, and gives its 20 font size and 0.15 letter spacing in dp,
     * converted through dpToSp.
     */
    internal val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(id = tw.com.fenrelio.twtaxidriver.R.string.ride_sharing_location_setting_title),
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

    internal val lambda3: @Composable () -> Unit = {
        Image(
            painterResource(id = tw.com.fenrelio.twtaxidriver.R.drawable.ic_trash),
            "",
            colorFilter = ColorFilter.tint(Color.White),
        )
    }

    /**
     * Unlike the other icons in this object, no color filter is applied, so the drawable keeps its
     * own colors.
     */
    internal val lambda4: @Composable () -> Unit = {
        Image(
            painterResource(id = R.drawable.cancel_circle),
            ""
        )
    }

}
