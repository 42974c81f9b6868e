package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import tw.com.fenrelio.twtaxidriver.R

@Composable
internal fun MissionFareInputArrow3() {

    // The empty contentDescription gives this icon no spoken label, and the tint draws it white
    // whatever the drawable's own colors.
    Image(
        painter = painterResource(id = R.drawable.ic_icon_right_arrow),
        contentDescription = "",
        colorFilter = ColorFilter.tint(Color.White)
    )
}
