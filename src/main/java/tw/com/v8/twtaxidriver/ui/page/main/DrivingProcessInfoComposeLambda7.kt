/*
 * Holds a content lambda with no receiver that draws the ic_icon_right_arrow drawable in white.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import tw.com.fenrelio.twtaxidriver.R

/**
 * The white tint is applied through ColorFilter.tint. No modifier is passed, so the image is sized
 * by the painter's intrinsic dimensions.
 */
internal val DrivingProcessInfoComposeLambda7: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_icon_right_arrow),
        colorFilter = ColorFilter.tint(Color.White),
        contentDescription = ""
    )
}
