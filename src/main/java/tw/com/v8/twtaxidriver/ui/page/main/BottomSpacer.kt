/*
 * Emits an empty 38dp-tall Spacer as lazy list item content, called like a function from a
 * LazyItemScope to leave blank vertical room.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object BottomSpacer {
  @Composable
  operator fun LazyItemScope.invoke() {
    Spacer(modifier = Modifier.height(38.dp))
  }
}
