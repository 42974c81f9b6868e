package tw.com.v8.twtaxidriver.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val DarkColorPalette =
    darkColors(
        primary = Blue2369F6,
        primaryVariant = Blue2369F6,
        secondary = Teal200,
        background = White,
        onPrimary = Black,
        onSecondary = Black,
        onBackground = Black,
        onSurface = Black,
    )

private val LightColorPalette =
    lightColors(
        primary = Blue2369F6,
        primaryVariant = Blue2369F6,
        secondary = Teal200,
        background = White,
        onPrimary = Black,
        onSecondary = Black,
        onBackground = Black,
        onSurface = Black,
    )

/**
 * This is the same as LightColorPalette except that background is Black.
 */
private val MainColorPalette =
    lightColors(
        primary = Blue2369F6,
        primaryVariant = Blue2369F6,
        secondary = Teal200,
        background = Black,
        onPrimary = Black,
        onSecondary = Black,
        onBackground = Black,
        onSurface = Black,
    )

@Composable
fun TaxiDriverV8Theme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // The light palette is used regardless of the system dark mode setting
    val colors =
        LightColorPalette
    MaterialTheme(
        colors = colors,
        typography = Typography,
        shapes = Shapes,
        content = content,
    )
}

/**
 * Typography and shapes match TaxiDriverV8Theme, and only the palette differs.
 */
@Composable
fun TaxiDriverV8MainTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // As in TaxiDriverV8Theme, the palette is fixed and does not depend on darkTheme.
    val colors = MainColorPalette
    MaterialTheme(
        colors = colors,
        typography = Typography,
        shapes = Shapes,
        content = content,
    )
}
