package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import tw.com.fenrelio.twtaxidriver.R

internal object RightArrowIcon {

    @Composable
    operator fun invoke() {
        // The tint recolours every non-transparent pixel of the drawable white, whatever colours
        // the drawable itself uses.
        Image(
            painter = painterResource(id = R.drawable.ic_icon_right_arrow),
            contentDescription = "",
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}
