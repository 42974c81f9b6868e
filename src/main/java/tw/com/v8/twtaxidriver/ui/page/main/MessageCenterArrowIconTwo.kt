/*
 * Renders the same right-arrow drawable as a white-tinted image, the tint filter replacing the
 * drawable's own colors with white.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import tw.com.fenrelio.twtaxidriver.R

private object MessageCenterArrowIconTwo {
    @Composable
    operator fun invoke() {
        // No modifier is passed, so the image is laid out at the drawable's intrinsic size.
        Image(
            painter = painterResource(id = R.drawable.ic_icon_right_arrow),
            contentDescription = "",
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}
