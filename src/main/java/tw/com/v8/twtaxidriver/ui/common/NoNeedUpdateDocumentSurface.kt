/*
 * Places NoNeedUpdateDocumentSheet inside a Material Surface filled with the current theme's
 * background colour, adding no other layout.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun NoNeedUpdateDocumentSurface() {
  Surface(
    color = MaterialTheme.colors.background,
  ) {
    NoNeedUpdateDocumentSheet()
  }
}
