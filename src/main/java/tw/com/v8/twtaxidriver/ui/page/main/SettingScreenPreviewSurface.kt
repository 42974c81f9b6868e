/*
 * Places SettingScreenPreviewContent inside a Surface filled with the current MaterialTheme
 * background color.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun SettingScreenPreviewSurface() {
    Surface(
        color = MaterialTheme.colors.background,
        content = { SettingScreenPreviewContent() }
    )
}
