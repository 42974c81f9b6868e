/*
 * Builds the app's Material themes. Each composable wraps its content in MaterialTheme with a
 * fixed color palette, the shared Typography and the Shapes from Shape.kt, so descendants read
 * colors, text styles and corner radii from MaterialTheme. TaxiDriverV8Theme always supplies the
 * light palette and TaxiDriverV8MainTheme the black-background one, and neither branches on
 * darkTheme.
 */
package tw.com.v8.twtaxidriver.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Holds the same colors as LightColorPalette. darkColors also marks the palette as not light and
 * fills unset slots, such as surface, with dark defaults.
 */
private val DarkColorPalette =
    darkColors(
        primary = blue2369F6,
        primaryVariant = blue2369F6,
        secondary = Teal200,
        background = white,
        onPrimary = black,
        onSecondary = black,
        onBackground = black,
        onSurface = black,
    )

private val LightColorPalette =
    lightColors(
        primary = blue2369F6,
        primaryVariant = blue2369F6,
        secondary = Teal200,
        background = white,
        onPrimary = black,
        onSecondary = black,
        onBackground = black,
        onSurface = black,
    )

/**
 * This is the same as LightColorPalette except that background is black.
 */
private val MainColorPalette =
    lightColors(
        primary = blue2369F6,
        primaryVariant = blue2369F6,
        secondary = Teal200,
        background = black,
        onPrimary = black,
        onSecondary = black,
        onBackground = black,
        onSurface = black,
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

@Composable
fun TaxiDriverV8MainTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Chosen unconditionally, so screens under this theme get a black background in both light and
    // dark mode.
    val colors = MainColorPalette
    MaterialTheme(
        colors = colors,
        typography = Typography,
        shapes = Shapes,
        content = content,
    )
}
