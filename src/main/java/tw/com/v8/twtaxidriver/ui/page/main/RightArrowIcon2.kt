/*
 * Draws the same ic_icon_right_arrow drawable as RightArrowIcon, tinted black through
 * ColorFilter.tint regardless of the drawable's own colours.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.theme.black

/**
 * RightArrowIcon2
 */
internal object RightArrowIcon2 {
    @Composable
    operator fun invoke() {
        // Without a modifier, the image takes the painter's intrinsic size, and callers cannot
        // resize it from here.
        Image(
            painter = painterResource(id = R.drawable.ic_icon_right_arrow),
            contentDescription = "",
            colorFilter = ColorFilter.tint(black)
        )

    }
}
