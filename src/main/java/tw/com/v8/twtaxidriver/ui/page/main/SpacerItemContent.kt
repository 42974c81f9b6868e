/*
 * Adds a blank lazy list item by emitting a Spacer whose modifier sets only a 16dp height and no
 * width.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.SpacerItemContent() {
    Spacer(Modifier.height(16.dp))
}
