package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.graphics.Color

/**
 * A coloured span of a help page's note: the characters from startPercent up to endPercent
 * (exclusive) of the resolved note string.
 */
data class AnnotationSet(
    val startPercent: Int,
    val endPercent: Int,
    val color: Color,
)
