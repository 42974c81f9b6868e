package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import tw.com.fenrelio.twtaxidriver.R

@Composable
internal fun MissionFareInputArrow6() {

    // The icon has no spoken label because contentDescription is empty. The white tint overrides
    // the drawable's colors.
    Image(
        painter = painterResource(id = R.drawable.ic_icon_right_arrow),
        contentDescription = "",
        colorFilter = ColorFilter.tint(Color.White)
    )
}
