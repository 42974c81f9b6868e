/*
 * Composable that paints a Surface in the theme's background color with only the empty _7 content
 * inside, so nothing else is drawn.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val ComposableSingletons_MissionAcceptComposeUIKt_8: @Composable() () -> Unit =
    { Surface(color = MaterialTheme.colors.background, content = ComposableSingletons_MissionAcceptComposeUIKt_7) }
