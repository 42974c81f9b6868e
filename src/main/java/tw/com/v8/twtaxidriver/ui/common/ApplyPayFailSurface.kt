/*
 * Places ApplyPayFailSheet inside a Material Surface filled with the current theme's background
 * colour.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun ApplyPayFailSurface() {
  Surface(
    color = MaterialTheme.colors.background,
  ) {
    ApplyPayFailSheet()
  }
}
