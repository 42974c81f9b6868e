/*
 * Holds a fixed composable that draws the right-arrow icon.
 */
package tw.com.v8.twtaxidriver.ui.page.main.monkey

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import tw.com.fenrelio.twtaxidriver.R

internal val monkeyStatusLambda2 = @Composable {
    // The white tint filter replaces the drawable's own colors, so the icon shows white whatever
    // the resource holds.
    Image(
        painter = painterResource(id = R.drawable.ic_icon_right_arrow),
        contentDescription = "",
        colorFilter = ColorFilter.tint(Color.White)
    )
}
