/*
 * Draws the ic_icon_right_arrow drawable with ColorFilter.tint, so every visible pixel comes out
 * black whatever colour the drawable itself uses.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.theme.black

/**
 * RightArrowIcon
 */
internal object RightArrowIcon {
    @Composable
    operator fun invoke() {
        // No modifier is given, so the image keeps the painter's intrinsic size.
        Image(
            painter = painterResource(id = R.drawable.ic_icon_right_arrow),
            contentDescription = "",
            colorFilter = ColorFilter.tint(black)
        )
    }
}
