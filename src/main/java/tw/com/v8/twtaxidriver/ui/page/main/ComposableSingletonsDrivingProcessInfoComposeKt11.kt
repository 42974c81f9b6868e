/*
 * Draws the right-arrow drawable, and the white tint filter replaces its own colours wherever it
 * has pixels.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.theme.white

internal val ComposableSingletonsDrivingProcessInfoComposeKt11: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_icon_right_arrow),
        contentDescription = "",
        colorFilter = ColorFilter.tint(white)
    )
}
