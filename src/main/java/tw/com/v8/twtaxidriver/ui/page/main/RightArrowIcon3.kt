/*
 * Renders the ic_icon_right_arrow drawable tinted black by ColorFilter.tint, with the same output
 * as RightArrowIcon and RightArrowIcon2.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.theme.black

/**
 * RightArrowIcon3
 */
internal object RightArrowIcon3 {
    @Composable
    operator fun invoke() {
        // No modifier is passed, so the drawn size is the painter's intrinsic size.
        Image(
            painter = painterResource(id = R.drawable.ic_icon_right_arrow),
            contentDescription = "",
            colorFilter = ColorFilter.tint(black)
        )
    }

}
