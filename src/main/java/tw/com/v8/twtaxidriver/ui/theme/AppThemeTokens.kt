package tw.com.v8.twtaxidriver.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Named spacing and colours for the dark main-page lists.
 */
object AppThemeTokens {
    object Spacing {
        val small = 8.dp
    }

    object Color {
        val CardSurface = black0A0A0B
        val PrimaryText = white
    }
}
